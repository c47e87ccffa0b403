// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokedex;

public enum PokedexEntryProgress {
    NONE,
    ENCOUNTERED;
}

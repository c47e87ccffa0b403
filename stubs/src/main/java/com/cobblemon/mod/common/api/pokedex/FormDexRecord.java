// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokedex.FormDexRecord: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokedex;

// The Pokedex record of one form: how much the player knows of it.
public class FormDexRecord {
    private final PokedexEntryProgress knowledge;

    public FormDexRecord(PokedexEntryProgress knowledge) {
        this.knowledge = knowledge;
    }

    public PokedexEntryProgress getKnowledge() {
        return knowledge;
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.Gender: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

public enum Gender {
    MALE,
    FEMALE,
    GENDERLESS;
}

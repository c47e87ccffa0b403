// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.RenderablePokemon: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;
import net.minecraft.class_1799;

// What a Pokemon model is drawn from: species, aspects and held item.
public class RenderablePokemon {
    private final Species species;
    private final Set<String> aspects;

    public RenderablePokemon(Species species, Set<String> aspects, class_1799 heldItem) {
        this.species = species;
        this.aspects = aspects;
    }

    public Species getSpecies() {
        return species;
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokemon.PokemonSpecies: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import net.minecraft.class_2960;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class PokemonSpecies {
    public static Species getByName(String name) {
        throw new UnsupportedOperationException();
    }
    public static Species getByIdentifier(class_2960 id) {
        throw new UnsupportedOperationException();
    }
    public static Collection<Species> getSpecies() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokemon.PokemonSpecies: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_2960;

// The species of the stand-in's data file standin/species.json (with the natures and the shiny rate).
public final class PokemonSpecies {
    private static final Data DATA = load();

    public static Species getByName(String name) {
        return DATA.species.stream().filter(species -> species.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Species getByIdentifier(class_2960 id) {
        return DATA.species.stream().filter(species -> species.getResourceIdentifier().equals(id)).findFirst().orElse(null);
    }

    public static Collection<Species> getSpecies() {
        return DATA.species;
    }

    public static List<String> natures() {
        return DATA.natures;
    }

    public static int shinyRate() {
        return DATA.shinyRate;
    }

    /**
     * Reads the species once, when the class loads, from a JSON resource bundled with the code;
     * Cobblemon fills its species from data packs, so they can change on reload.
     */
    private static Data load() {
        try (Reader reader = new InputStreamReader(PokemonSpecies.class.getResourceAsStream("/standin/species.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Data.class);
        } catch (Exception exception) {
            throw new IllegalStateException("stand-in species data standin/species.json", exception);
        }
    }

    private static final class Data {
        List<String> natures;
        int shinyRate;
        List<Species> species;
    }
}

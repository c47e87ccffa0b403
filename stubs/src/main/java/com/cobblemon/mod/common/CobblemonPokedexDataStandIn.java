// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonPokedexDataStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;

// A player's Pokedex: a record for each species seen.
public class CobblemonPokedexDataStandIn {
    private final Map<class_2960, SpeciesDexRecord> species = new ConcurrentHashMap<>();

    public SpeciesDexRecord getSpeciesRecord(class_2960 speciesId) {
        return species.get(speciesId);
    }

    // The Pokemon's species and form become encountered (a battle with it started).
    public void encounter(Pokemon pokemon) {
        species.computeIfAbsent(pokemon.getSpecies().getResourceIdentifier(), ignored -> new SpeciesDexRecord()).encounter(pokemon.getForm().getName());
    }
}

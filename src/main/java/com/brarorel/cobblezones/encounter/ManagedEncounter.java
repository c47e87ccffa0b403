/*
 * Immutable record tying a battle and player to a zone, Pokémon entity and run-button flag.
 */
package com.brarorel.cobblezones.encounter;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.UUID;

public record ManagedEncounter(UUID battleId, UUID playerId, String zoneName, PokemonEntity entity,
        boolean runButtonEndsEncounter) {
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.CobblemonEvents: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.CobblemonEventObservableStandIn;
import com.cobblemon.mod.common.api.events.battles.BattleFledEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.events.fishing.PokerodReelEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

/**
 * Only three of Cobblemon's many events exist in this stub.
 */
public final class CobblemonEvents {
    public static final CobblemonEventObservableStandIn<BattleFledEvent> BATTLE_FLED = new CobblemonEventObservableStandIn<>();
    public static final CobblemonEventObservableStandIn<SpawnEvent<PokemonEntity>> POKEMON_ENTITY_SPAWN = new CobblemonEventObservableStandIn<>();
    public static final CobblemonEventObservableStandIn<PokerodReelEvent> POKEROD_REEL = new CobblemonEventObservableStandIn<>();
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonPlayerDataManagerStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_3222;

// Cobblemon's player data manager: one Pokedex a player.
public class CobblemonPlayerDataManagerStandIn {
    private final Map<UUID, CobblemonPokedexDataStandIn> pokedexes = new ConcurrentHashMap<>();

    public CobblemonPokedexDataStandIn getPokedexData(class_3222 player) {
        return pokedexes.computeIfAbsent(player.method_5667(), ignored -> new CobblemonPokedexDataStandIn());
    }
}

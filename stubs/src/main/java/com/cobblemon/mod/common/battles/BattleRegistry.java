// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleRegistry: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_3222;

// The battles that are running.
public final class BattleRegistry {
    private static final Map<UUID, PokemonBattle> BATTLES = new ConcurrentHashMap<>();

    public static PokemonBattle getBattle(UUID id) {
        return BATTLES.get(id);
    }

    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        for (PokemonBattle battle : BATTLES.values()) {
            for (BattleActor actor : battle.getActors()) {
                if (actor.isForPlayer(player)) {
                    return battle;
                }
            }
        }
        return null;
    }

    public static void startBattle(PokemonBattle battle) {
        BATTLES.put(battle.getBattleId(), battle);
    }

    public static void closeBattle(PokemonBattle battle) {
        BATTLES.remove(battle.getBattleId());
    }

    public static List<PokemonBattle> battles() {
        return List.copyOf(BATTLES.values());
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.api.battles.model.actor.BattleActor: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.battles.model.actor;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3222;

// One side of a battle and the action responses it has given.
public abstract class BattleActor {
    protected final List<Object> responses = new ArrayList<>();

    /**
     * Always false in this stub, for any player, unlike Cobblemon, which answers true for an actor
     * holding that player's UUID.
     */
    public boolean isForPlayer(class_3222 player) {
        return false;
    }

    public Iterable<?> getResponses() {
        return responses;
    }
}

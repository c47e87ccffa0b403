// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.actor.PlayerBattleActor: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import java.util.UUID;
import net.minecraft.class_3222;

// The player's side of a battle.
public class PlayerBattleActor extends BattleActor {
    private final UUID playerId;

    public PlayerBattleActor(class_3222 player) {
        this.playerId = player.method_5667();
    }

    // The player answers with a forfeit (the Run tile of the battle menu).
    public void forfeit() {
        responses.add(new ForfeitActionResponse());
    }

    @Override
    public boolean isForPlayer(class_3222 player) {
        return playerId.equals(player.method_5667());
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.client.battle.ClientBattle: a plain replacement, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

// The client's copy of the battle its player is in.
public class ClientBattle {
    private final UUID battleId;

    public ClientBattle(UUID battleId) {
        this.battleId = battleId;
    }

    public UUID getBattleId() {
        return battleId;
    }
}

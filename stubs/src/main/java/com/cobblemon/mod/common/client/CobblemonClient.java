// Stand-in for Cobblemon's com.cobblemon.mod.common.client.CobblemonClient: a plain replacement, not the real class.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.battle.ClientBattle;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();
    private ClientBattle battle;

    public ClientBattle getBattle() {
        return battle;
    }

    // The server started (or, with null, ended) the player's battle.
    public void setBattle(ClientBattle battle) {
        this.battle = battle;
    }
}

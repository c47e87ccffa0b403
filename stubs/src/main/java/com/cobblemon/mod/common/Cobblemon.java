// Stand-in for Cobblemon's com.cobblemon.mod.common.Cobblemon: a plain replacement, not the real class.
package com.cobblemon.mod.common;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    private final CobblemonPlayerDataManagerStandIn playerDataManager = new CobblemonPlayerDataManagerStandIn();

    public CobblemonPlayerDataManagerStandIn getPlayerDataManager() {
        return playerDataManager;
    }
}

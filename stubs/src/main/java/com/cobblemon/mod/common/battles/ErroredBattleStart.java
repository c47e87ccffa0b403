// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.ErroredBattleStart: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

// A battle that could not start, with the reason.
public class ErroredBattleStart implements BattleStartResult {
    private final String error;

    public ErroredBattleStart(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ErroredBattleStart(" + error + ")";
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleStartResult: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

public interface BattleStartResult {
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.SuccessfulBattleStart: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

public class SuccessfulBattleStart implements BattleStartResult {
    private final PokemonBattle battle;

    public SuccessfulBattleStart(PokemonBattle battle) {
        this.battle = battle;
    }

    public PokemonBattle getBattle() {
        return battle;
    }
}

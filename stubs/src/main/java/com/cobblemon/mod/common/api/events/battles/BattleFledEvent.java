// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.battles.BattleFledEvent: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

// Posted when a player runs from a battle.
public class BattleFledEvent {
    private final PokemonBattle battle;

    public BattleFledEvent(PokemonBattle battle) {
        this.battle = battle;
    }

    public PokemonBattle getBattle() {
        return battle;
    }
}

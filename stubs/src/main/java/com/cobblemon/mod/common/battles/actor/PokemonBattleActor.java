// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.actor.PokemonBattleActor: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

// A wild Pokemon's side of a battle.
public class PokemonBattleActor extends BattleActor {
    private final PokemonEntity entity;

    public PokemonBattleActor(PokemonEntity entity) {
        this.entity = entity;
    }

    public PokemonEntity getEntity() {
        return entity;
    }
}

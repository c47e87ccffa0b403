// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleBuilder: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.List;
import net.minecraft.class_3222;

public final class BattleBuilder {
    public static final BattleBuilder INSTANCE = new BattleBuilder();

    // A player against a wild Pokemon: the Pokemon's form becomes encountered in the player's Pokedex and the
    // player's client gets the battle.
    public BattleStartResult pve(class_3222 player, PokemonEntity pokemonEntity) {
        if (BattleRegistry.getBattleByParticipatingPlayer(player) != null) {
            return new ErroredBattleStart("player " + player.method_5667() + " is already in a battle");
        }
        PokemonBattle battle = new PokemonBattle(List.of(new PlayerBattleActor(player), new PokemonBattleActor(pokemonEntity)));
        BattleRegistry.startBattle(battle);
        Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(player).encounter(pokemonEntity.getPokemon());
        System.out.println("[battle] start " + battle.getBattleId() + " vs " + pokemonEntity.getPokemon().getSpecies().getName()
                + " form=" + pokemonEntity.getPokemon().getForm().getName());
        CobblemonClient.INSTANCE.setBattle(new ClientBattle(battle.getBattleId()));
        return new SuccessfulBattleStart(battle);
    }
}

// Part of the stand-in game (not Minecraft, Fabric or Cobblemon code): Cobblemon's server side in the stand-in game: battles, natural spawns, fishing and the console's Cobblemon verbs.
package standin;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFledEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public final class CobblemonHost {
    private CobblemonHost() {
    }

    // Each server tick: a battle in which an actor forfeited posts BATTLE_FLED and ends.
    public static void serverTick() {
        for (PokemonBattle battle : BattleRegistry.battles()) {
            for (BattleActor actor : battle.getActors()) {
                for (Object response : actor.getResponses()) {
                    if (response instanceof ForfeitActionResponse && !battle.getEnded()) {
                        System.out.println("[battle] fled " + battle.getBattleId());
                        CobblemonEvents.BATTLE_FLED.post(new BattleFledEvent(battle));
                        battle.end();
                    }
                }
            }
        }
    }

    // Handles one console verb; false when the verb is not this part's.
    public static boolean verb(String verb, String[] args) {
        switch (verb) {
            case "battle" -> battle(args.length == 0 ? "" : args[0]);
            case "wild" -> wild(args);
            case "reload-entities" -> reloadEntities();
            default -> {
                return false;
            }
        }
        return true;
    }

    // battle run: the player clicks the Run tile of the battle menu (whose click forfeits the battle);
    // battle win: the player's battle ends won.
    private static void battle(String action) {
        ClientBattle clientBattle = CobblemonClient.INSTANCE.getBattle();
        PokemonBattle battle = clientBattle == null ? null : BattleRegistry.getBattle(clientBattle.getBattleId());
        if (battle == null || !(action.equals("run") || action.equals("win"))) {
            System.out.println(battle == null ? "[error] the player is not in a battle" : "[error] usage: battle run|win");
            return;
        }
        if (action.equals("win")) {
            System.out.println("[battle] won " + battle.getBattleId());
            battle.end();
            return;
        }
        class_2960 runTexture = class_2960.method_60655("cobblemon", "textures/gui/battle/battle_menu_run.png");
        new BattleOptionTile(runTexture, () -> {
            for (BattleActor actor : battle.getActors()) {
                if (actor instanceof PlayerBattleActor playerActor && actor.isForPlayer(Game.player)) {
                    playerActor.forfeit();
                }
            }
        }).mousePrimaryClicked(0.0, 0.0);
    }

    // wild SPECIES X Y Z: the natural spawner builds a wild Pokemon there and posts POKEMON_ENTITY_SPAWN;
    // it spawns unless a subscriber cancelled it.
    private static void wild(String[] args) {
        if (args.length < 4 || PokemonSpecies.getByName(args[0]) == null) {
            System.out.println(args.length < 4 ? "[error] usage: wild SPECIES X Y Z" : "[error] unknown species " + args[0]);
            return;
        }
        class_3218 world = Game.player.method_51469();
        PokemonProperties properties = new PokemonProperties();
        properties.setSpecies(args[0]);
        PokemonEntity entity = properties.createEntity(world, Game.player);
        entity.method_5808(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), 0.0F, 0.0F);
        if (CobblemonEvents.POKEMON_ENTITY_SPAWN.post(new SpawnEvent<>(entity)).isCanceled()) {
            System.out.println("[spawn] cancelled " + args[0] + " at " + args[1] + " " + args[2] + " " + args[3]);
            return;
        }
        world.method_8649(entity);
    }

    // The player's world unloads its Pokemon entities and loads them again, as chunks do: each is a new
    // object with the same uuid, position, command tags and Pokemon.
    private static void reloadEntities() {
        class_3218 world = Game.player.method_51469();
        for (class_1297 entity : world.entities()) {
            if (entity instanceof PokemonEntity pokemon && !pokemon.method_31481()) {
                PokemonEntity loaded = pokemon.reload();
                pokemon.method_31472();
                world.method_8649(loaded);
            }
        }
    }
}

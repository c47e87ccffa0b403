// Part of the stand-in game (not Cobblemon code): the console's fishing verbs. `fish pokemon|item`: the player
// casts the held Poke Rod, something of that kind bites and the bobber is reeled in with the held rod.
// `bait [ITEM COUNT]`: puts bait on the held Poke Rod (as dropping it on the rod in the inventory does) and
// prints the rod's bait.
package standin;

import com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity;
import com.cobblemon.mod.common.item.interactive.PokerodItem;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class FishingHost {
    private FishingHost() {
    }

    // Handles one console verb; false when the verb is not this part's.
    public static boolean verb(String verb, String[] args) {
        if (!verb.equals("fish") && !verb.equals("bait")) {
            return false;
        }
        class_3222 player = Game.player;
        class_1799 rod = player.method_6047();
        if (!(rod.getItem() instanceof PokerodItem)) {
            System.out.println("[error] " + verb + ": the player holds no Poke Rod");
        } else if (verb.equals("bait")) {
            bait(rod, args);
        } else if (args.length != 1 || !(args[0].equals("pokemon") || args[0].equals("item"))) {
            System.out.println("[error] usage: fish pokemon|item");
        } else {
            PokeRodFishingBobberEntity bobber = new PokeRodFishingBobberEntity(player, rod);
            double yaw = Math.toRadians(player.method_36454());
            bobber.setPos(player.method_23317() - Math.sin(yaw) * 3.0, player.method_23318(), player.method_23321() + Math.cos(yaw) * 3.0);
            player.method_51469().method_8649(bobber);
            bobber.bite(args[0].equals("pokemon") ? PokeRodFishingBobberEntity.TypeCaught.POKEMON : PokeRodFishingBobberEntity.TypeCaught.ITEM);
            bobber.method_6957(rod);
        }
        return true;
    }

    private static void bait(class_1799 rod, String[] args) {
        if (args.length == 2) {
            class_2960 id = class_2960.method_12829(args[0]);
            if (id == null || !class_7923.field_41178.method_10250(id)) {
                System.out.println("[error] unknown item " + args[0]);
                return;
            }
            rod.components.put(PokerodItem.BAIT, new class_1799(class_7923.field_41178.method_10223(id), Integer.parseInt(args[1])));
        }
        System.out.println("[bait] " + (rod.components.get(PokerodItem.BAIT) instanceof class_1799 bait
                ? class_7923.field_41178.method_10221(bait.getItem()) + " x" + bait.method_7947() : "none"));
    }
}

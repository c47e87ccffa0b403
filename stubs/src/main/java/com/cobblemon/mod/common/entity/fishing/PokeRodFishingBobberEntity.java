// Stand-in for Cobblemon's com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity: a plain replacement, not the real class.
// A cast Poke Rod bobber: the rod it was cast with, a bite (hookCountdown > 0) of what bit (typeCaught), and its
// reel-in with Cobblemon's own catch: a wild Pokemon and a battle, or an item of the fishing loot with experience.
package com.cobblemon.mod.common.entity.fishing;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.interactive.PokerodItem;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class PokeRodFishingBobberEntity extends class_1676 {
    // The stand-in's fishing loot table (vanilla's fish entry).
    private static final String LOOT_ITEM = "minecraft:cod";

    private int hookCountdown;
    private class_1297 hookedEntity;
    private PokeRodFishingBobberEntity.TypeCaught typeCaught;
    private boolean isCast;
    private final class_1799 rodStack;

    public PokeRodFishingBobberEntity(class_3222 player, class_1799 rodStack) {
        super(player.method_37908(), player);
        this.rodStack = rodStack;
        this.isCast = true;
    }

    // Something bites: during the countdown a reel-in catches it.
    public void bite(PokeRodFishingBobberEntity.TypeCaught typeCaught) {
        this.typeCaught = typeCaught;
        this.hookCountdown = 20;
    }

    public class_1799 getRodStack() {
        return rodStack;
    }

    // The cast's looping sound plays on the client only; the stand-in plays none.
    public void stopCastingAudio() {
    }

    private boolean removeIfInvalid(class_1657 player) {
        boolean holdsRod = player.method_6047() == rodStack || player.method_6079() == rodStack;
        if (!player.method_31481() && player.method_5805() && holdsRod) {
            return false;
        }
        method_31472();
        return true;
    }

    // Reel-in (Cobblemon's retrieve, FishingBobberEntity.use): returns the damage to the rod.
    public int method_6957(class_1799 usedItem) {
        if (!(method_24921() instanceof class_3222 player) || method_37908().method_8608() || removeIfInvalid(player)) {
            return 0;
        }
        int damage = 0;
        if (hookedEntity == null && hookCountdown > 0) {
            if (typeCaught == PokeRodFishingBobberEntity.TypeCaught.POKEMON) {
                catchPokemon(player);
            } else {
                catchItem(player);
            }
            damage = 1;
        }
        isCast = false;
        method_31472();
        return damage;
    }

    private void catchPokemon(class_3222 player) {
        List<Species> species = new ArrayList<>(PokemonSpecies.getSpecies());
        PokemonProperties properties = new PokemonProperties();
        properties.setSpecies(species.get(player.method_59922().method_43048(species.size())).getResourceIdentifier().method_12832());
        PokemonEntity entity = properties.createEntity(player.method_51469(), player);
        entity.setPos(method_23317(), method_23318(), method_23321());
        player.method_51469().method_8649(entity);
        PokerodItem.Companion.consumeBait(rodStack);
        BattleBuilder.INSTANCE.pve(player, entity);
    }

    private void catchItem(class_3222 player) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(),
                new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(LOOT_ITEM))));
        double dx = player.method_23317() - method_23317();
        double dy = player.method_23318() - method_23318();
        double dz = player.method_23321() - method_23321();
        item.method_18800(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
        method_37908().method_8649(item);
        method_37908().method_8649(new class_1303(method_37908(), player.method_23317(), player.method_23318() + 0.5, player.method_23321() + 0.5, player.method_59922().method_43048(6) + 1));
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "#%d cobblemon:poke_bobber at %.1f %.1f %.1f", id, method_23317(), method_23318(), method_23321());
    }

    public enum TypeCaught {
        ITEM,
        POKEMON;
    }
}

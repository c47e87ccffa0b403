// Stand-in for Cobblemon 1.6's com.cobblemon.mod.common.client.gui.PokemonGuiUtilsKt (PokemonGuiUtils.kt): a plain replacement, not the real file.
// It draws no model: drawProfilePokemon draws the Pokemon as a labelled box standing on the matrices' translation (centred on it, its bottom
// there), scale GUI pixels a side as a model one block tall, on the draw context that owns those matrices. The box shows the species' name,
// or its initial where the box is too small for the name; the colour (r, g, b, a) tints its border and label.
package com.cobblemon.mod.common.client.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.PosableState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import java.util.Locale;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import org.joml.Quaternionf;

public final class PokemonGuiUtilsKt {
    private PokemonGuiUtilsKt() {
    }

    public static void drawProfilePokemon(RenderablePokemon renderablePokemon, class_4587 matrixStack, Quaternionf rotation, PoseType poseType, PosableState state,
            float partialTicks, float scale, boolean applyProfileTransform, boolean applyBaseScale, float r, float g, float b, float a) {
        class_332 context = matrixStack.context();
        class_327 font = class_310.method_1551().field_1772;
        int size = Math.round(scale);
        int color = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        context.method_25294(-size / 2, -size, size - size / 2, 0, 0xFF1F4B5B);
        context.method_49601(-size / 2, -size, size, size, color);
        String name = renderablePokemon.getSpecies().getName();
        String label = font.method_1727(name) + 4 <= size ? name : name.substring(0, 1).toUpperCase(Locale.ROOT);
        context.method_51433(font, label, -font.method_1727(label) / 2, -(size + 8) / 2, color, false);
    }
}

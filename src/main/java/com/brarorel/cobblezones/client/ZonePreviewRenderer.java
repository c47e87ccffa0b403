/*
 * Draws zone outlines in the world during the world render event registered by register(). While
 * the wand is held in either hand, or the selection's previewEnabled flag is set, it marks the
 * client selection's two corners and the box between them. This only happens when the player is in
 * the selection's dimension. Holding the wand also outlines every enabled zone with bounds in the
 * current dimension whose centre is within the configured preview distance. The selected zone is
 * drawn in a separate colour. All shapes are drawn through drawZoneBox.
 */
package com.brarorel.cobblezones.client;

import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneSelectionState;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;

public final class ZonePreviewRenderer {
    private ZonePreviewRenderer() {
    }

    public static void register() {
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(ZonePreviewRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Without a player or a world there is nothing to draw relative to, so the whole pass is
        // skipped.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Both the main hand and the off hand count as holding the wand.
        boolean holdingWand = client.field_1724.method_6047().method_31574(CobbleZonesMod.ZONE_WAND)
                || client.field_1724.method_6079().method_31574(CobbleZonesMod.ZONE_WAND);
        boolean adminPreviewActive = CobbleZonesClientState.selection().previewEnabled;
        boolean shouldRenderPreview = holdingWand || adminPreviewActive;

        ZoneSelectionState selection = CobbleZonesClientState.selection();
        String currentDimension = client.field_1687.method_27983().method_29177().toString();
        // The dimension id is compared as a string with the selection's stored dimension, so
        // corners picked in another dimension are not drawn here.
        boolean sameDimension = currentDimension.equals(selection.dimension);

        if (shouldRenderPreview && sameDimension) {
            if (selection.pos1 != null) {
                drawSelectionMarker(context, selection.pos1.toBlockPos(), 1.0F, 0.45F, 0.2F);
            }
            if (selection.pos2 != null) {
                drawSelectionMarker(context, selection.pos2.toBlockPos(), 0.25F, 0.85F, 1.0F);
            }
            if (selection.pos1 != null && selection.pos2 != null) {
                drawZoneBox(context, zoneBox(selection.pos1.toBlockPos(), selection.pos2.toBlockPos()), 0.9F, 0.95F, 0.25F, 0.55F);
            }
        }

        // The previewEnabled flag alone shows only the selection. Existing zones are outlined only
        // while the wand is held.
        if (!holdingWand) {
            return;
        }

        for (ZoneDefinition zone : CobbleZonesClientState.zones()) {
            if (zone == null || !zone.enabled || !zone.hasBounds()) {
                continue;
            }
            // Zones stored for another dimension are skipped, using the same string comparison as
            // the selection check.
            if (!client.field_1687.method_27983().method_29177().toString().equals(zone.dimension)) {
                continue;
            }
            class_2338 center = zone.centerBlock();
            // The result of method_10262 is compared with previewDistanceBlocks squared. For
            // example, a distance setting of 64 gives a limit of 4096. The limit is measured from
            // the player's block position to the zone's centre block.
            if (client.field_1724.method_24515().method_10262(center) > Math.pow(CobbleZonesMod.get().getRepository().getMainConfig().previewDistanceBlocks, 2)) {
                continue;
            }

            // A zone counts as selected when its name matches selectedZoneName, ignoring case. It
            // is then drawn with a greener, more opaque outline than the other zones.
            boolean selected = zone.name.equalsIgnoreCase(selection.selectedZoneName);
            if (selected) {
                drawZoneBox(context, zoneBox(zone.pos1.toBlockPos(), zone.pos2.toBlockPos()), 0.3F, 0.82F, 0.42F, 0.45F);
            } else {
                drawZoneBox(context, zoneBox(zone.pos1.toBlockPos(), zone.pos2.toBlockPos()), 0.3F, 0.7F, 1.0F, 0.35F);
            }
        }
    }

    private static void drawZoneBox(WorldRenderContext context, class_238 worldBox, float red, float green, float blue, float alpha) {
        class_4587 matrixStack = context.matrixStack();
        // If the context has no matrix stack or no consumer provider, the box is skipped instead
        // of drawn.
        if (matrixStack == null || context.consumers() == null) {
            return;
        }

        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        // The box is offset by the negated camera position. It is therefore passed to
        // class_761.method_22982 in coordinates relative to the camera.
        class_238 shifted = worldBox.method_989(-camera.field_1352, -camera.field_1351, -camera.field_1350);
        class_4588 consumer = context.consumers().getBuffer(class_1921.method_23594());
        class_761.method_22982(matrixStack, consumer, shifted, red, green, blue, alpha);
    }

    /**
     * Builds a box from two corners given in any order, taking the min and max of each axis.
     */
    private static class_238 zoneBox(class_2338 pos1, class_2338 pos2) {
        int minX = Math.min(pos1.method_10263(), pos2.method_10263());
        int minY = Math.min(pos1.method_10264(), pos2.method_10264());
        int minZ = Math.min(pos1.method_10260(), pos2.method_10260());
        int maxX = Math.max(pos1.method_10263(), pos2.method_10263());
        int maxY = Math.max(pos1.method_10264(), pos2.method_10264());
        int maxZ = Math.max(pos1.method_10260(), pos2.method_10260());
        // The box covers the far blocks fully, with its faces pulled in by 0.001. For example,
        // corners (5,64,2) and (3,60,8) give a box from (3.001,60.001,2.001) to
        // (5.999,64.999,8.999).
        double offset = 0.001D;
        return new class_238(minX + offset, minY + offset, minZ + offset, maxX + 1.0D - offset, maxY + 1.0D - offset, maxZ + 1.0D - offset);
    }

    private static void drawSelectionMarker(WorldRenderContext context, class_2338 pos, float red, float green, float blue) {
        // Three nested outlines around the one block, grown by 0.002, 0.04 and 0.08, fade in alpha
        // from 1.0 to 0.45.
        class_238 base = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1.0D, pos.method_10264() + 1.0D, pos.method_10260() + 1.0D);
        drawZoneBox(context, base.method_1014(0.002D), red, green, blue, 1.0F);
        drawZoneBox(context, base.method_1014(0.04D), red, green, blue, 0.75F);
        drawZoneBox(context, base.method_1014(0.08D), red, green, blue, 0.45F);

        // The pillar starts at the block's centre and rises to 1.55 above the block's base, so it
        // sticks out of the top. It has zero width until method_1014(0.02) widens it.
        class_238 pillar = new class_238(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                pos.method_10263() + 0.5D, pos.method_10264() + 1.55D, pos.method_10260() + 0.5D).method_1014(0.02D);
        drawZoneBox(context, pillar, red, green, blue, 0.75F);
    }
}

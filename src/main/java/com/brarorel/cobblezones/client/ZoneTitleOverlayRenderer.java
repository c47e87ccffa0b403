/*
 * Draws the current zone title image on the HUD each frame through the callback registered by
 * register(). It reads the active overlay from ZoneTitleOverlayState, which also ends expired
 * overlays. It then places, rotates and scales the texture according to the overlay's display
 * settings.
 */
package com.brarorel.cobblezones.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_332;
import net.minecraft.class_7833;

public final class ZoneTitleOverlayRenderer {
    private ZoneTitleOverlayRenderer() {
    }

    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> render(context));
    }

    private static void render(class_332 context) {
        ZoneTitleOverlayState.ActiveOverlay overlay = ZoneTitleOverlayState.active();
        if (overlay == null) {
            return;
        }

        // Width and height come from the display settings, not from the image, with 8 as the
        // minimum. Scale is at least 0.1.
        int textureWidth = Math.max(8, overlay.display().width);
        int textureHeight = Math.max(8, overlay.display().height);
        float scale = (float) Math.max(0.1D, overlay.display().scale);
        int scaledWidth = Math.max(8, Math.round(textureWidth * scale));
        int scaledHeight = Math.max(8, Math.round(textureHeight * scale));
        // A centred overlay treats the offset as a shift from the screen's middle. For example, a
        // screen width of 320 and a scaled width of 32 give x = 144 + offsetX. Otherwise the
        // offset is an absolute position from the top-left.
        int drawX = overlay.display().centered ? (context.method_51421() - scaledWidth) / 2 + overlay.display().offsetX : overlay.display().offsetX;
        int drawY = overlay.display().centered ? (context.method_51443() - scaledHeight) / 2 + overlay.display().offsetY : overlay.display().offsetY;

        // Rotate and scale around the overlay's center.
        context.method_51448().method_22903();
        // Translating to the centre of the scaled area before rotating makes the rotation pivot on
        // that centre. Translating back by half the unscaled size after scaling keeps the image
        // inside that area.
        context.method_51448().method_46416(drawX + scaledWidth / 2.0F, drawY + scaledHeight / 2.0F, 0.0F);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees((float) overlay.display().rotationDegrees));
        context.method_51448().method_22905(scale, scale, 1.0F);
        context.method_51448().method_46416(-(textureWidth / 2.0F), -(textureHeight / 2.0F), 0.0F);
        // The whole texture is drawn at its unscaled size at the local origin, and the stacked
        // transforms place it on screen.
        context.method_25290(overlay.textureId(), 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
        context.method_51448().method_22909();
    }

}

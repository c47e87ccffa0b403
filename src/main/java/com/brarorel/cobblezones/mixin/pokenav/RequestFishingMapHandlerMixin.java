/*
 * Takes over the fishing map request in the navigation mod's handler. If the resolver finds a
 * visible fishing zone view for the player, a fishing spawn packet built from that view and the
 * Cobblemon compatibility layer is sent instead of the handler's own reply. With no mod instance
 * or no resolved view, the original handler runs.
 */
package com.brarorel.cobblezones.mixin.pokenav;

import com.metacontent.cobblenav.networking.handler.server.RequestFishingMapHandler;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingMapPacket;
import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.compat.pokenav.PokeNavPacketFactory;
import com.brarorel.cobblezones.compat.pokenav.PokeNavZoneView;

import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RequestFishingMapHandler.class, remap = false)
abstract class RequestFishingMapHandlerMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblezones$overrideFishingMap(RequestFishingMapPacket packet, MinecraftServer server, class_3222 player, CallbackInfo ci) {
        CobbleZonesMod mod = CobbleZonesMod.get();
        if (mod == null) {
            return;
        }

        Optional<PokeNavZoneView> resolvedView = mod.getZoneEncounterViewResolver().resolveVisibleFishingZone(player);
        if (resolvedView.isEmpty()) {
            return;
        }

        // Building and sending are queued on the server thread, while the original handler is
        // cancelled at once, so it never sends its own reply to this request.
        server.execute(() -> PokeNavPacketFactory.createFishingSpawnPacket(resolvedView.get(), player, mod.getCobblemonCompat()).sendToPlayer(player));
        ci.cancel();
    }
}

/*
 * Redirects spawn map requests to zone data. When the resolver finds a visible zone view for the
 * player, the reply is a spawn packet built from the requested bucket, that view, the player and
 * the Cobblemon compatibility layer. If the mod instance is absent or no zone resolves, the
 * original handler produces its normal map.
 */
package com.brarorel.cobblezones.mixin.pokenav;

import com.metacontent.cobblenav.networking.handler.server.RequestSpawnMapHandler;
import com.metacontent.cobblenav.networking.packet.server.RequestSpawnMapPacket;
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

@Mixin(value = RequestSpawnMapHandler.class, remap = false)
abstract class RequestSpawnMapHandlerMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblezones$overrideSpawnMap(RequestSpawnMapPacket packet, MinecraftServer server, class_3222 player, CallbackInfo ci) {
        CobbleZonesMod mod = CobbleZonesMod.get();
        if (mod == null) {
            return;
        }

        Optional<PokeNavZoneView> resolvedView = mod.getZoneEncounterViewResolver().resolveVisibleZone(player);
        if (resolvedView.isEmpty()) {
            return;
        }

        // The zone is resolved on the calling thread, while the packet is built and sent later on
        // the server thread. The bucket comes from the incoming request, so the reply covers the
        // bucket the client asked for.
        server.execute(() -> PokeNavPacketFactory.createSpawnPacket(
                packet.getBucket(),
                resolvedView.get(),
                player,
                mod.getCobblemonCompat()
        ).sendToPlayer(player));
        ci.cancel();
    }
}

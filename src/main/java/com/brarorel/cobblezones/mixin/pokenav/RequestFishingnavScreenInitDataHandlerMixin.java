/*
 * Replaces the fishing navigation screen's init data when the zone resolver says this player's
 * fishing view should be overridden, sending the factory's argument-free fishing init packet.
 * Otherwise the original handler answers.
 */
package com.brarorel.cobblezones.mixin.pokenav;

import com.metacontent.cobblenav.networking.handler.server.RequestFishingnavScreenInitDataHandler;
import com.metacontent.cobblenav.networking.packet.server.RequestFishingnavScreenInitDataPacket;
import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.compat.pokenav.PokeNavPacketFactory;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RequestFishingnavScreenInitDataHandler.class, remap = false)
abstract class RequestFishingnavScreenInitDataHandlerMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblezones$overrideFishingInit(RequestFishingnavScreenInitDataPacket packet, MinecraftServer server, class_3222 player, CallbackInfo ci) {
        CobbleZonesMod mod = CobbleZonesMod.get();
        if (mod == null || !mod.getZoneEncounterViewResolver().shouldOverrideFishingPokeNav(player)) {
            return;
        }

        // Sending is deferred to the server thread through execute, but cancelling happens
        // immediately, so the original handler never sends its own init data for this request.
        server.execute(() -> PokeNavPacketFactory.createFishingInitPacket().sendToPlayer(player));
        ci.cancel();
    }
}

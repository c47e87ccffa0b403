/*
 * Swaps the location screen's init data for a player-specific packet from PokeNavPacketFactory
 * whenever the zone resolver reports that the player's navigation view should be overridden. A
 * missing mod instance or a negative answer lets the original handler respond as usual.
 */
package com.brarorel.cobblezones.mixin.pokenav;

import com.metacontent.cobblenav.networking.handler.server.RequestLocationScreenInitDataHandler;
import com.metacontent.cobblenav.networking.packet.server.RequestLocationScreenInitDataPacket;
import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.compat.pokenav.PokeNavPacketFactory;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RequestLocationScreenInitDataHandler.class, remap = false)
abstract class RequestLocationScreenInitDataHandlerMixin {
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblezones$overrideLocationInit(RequestLocationScreenInitDataPacket packet, MinecraftServer server, class_3222 player, CallbackInfo ci) {
        CobbleZonesMod mod = CobbleZonesMod.get();
        if (mod == null || !mod.getZoneEncounterViewResolver().shouldOverridePokeNav(player)) {
            return;
        }

        // Only the send is queued on the server thread; ci.cancel() runs at once, so the handler
        // body is skipped whenever the queued task later executes.
        server.execute(() -> PokeNavPacketFactory.createInitPacket(player).sendToPlayer(player));
        ci.cancel();
    }
}

/*
 * Runs on the client: a primary click on a battle option tile showing Cobblemon's run texture,
 * during a battle the client state marks for interception, sends a RunManagedBattlePayload to the
 * server instead of the tile's own action. Every other click falls through to the original method.
 */
package com.brarorel.cobblezones.mixin;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;
import com.brarorel.cobblezones.client.CobbleZonesClientState;
import com.brarorel.cobblezones.network.CobbleZonesNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BattleOptionTile.class, remap = false)
abstract class BattleOptionTileMixin {
    @Shadow
    public abstract class_2960 getResource();

    @Inject(method = "mousePrimaryClicked", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblezones$handleManagedRunButton(double mouseX, double mouseY, CallbackInfoReturnable<Boolean> cir) {
        if (!isRunButton()) {
            return;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle != null && CobbleZonesClientState.shouldInterceptManagedRun(battle.getBattleId())) {
            ClientPlayNetworking.send(new CobbleZonesNetworking.RunManagedBattlePayload(true));
            // Setting a return value on this cancellable HEAD injection skips the original method,
            // so the normal run action never fires and the click counts as handled.
            cir.setReturnValue(true);
        }
    }

    private boolean isRunButton() {
        // Tiles are told apart only by their texture identifier, so both the cobblemon namespace
        // and the run-menu texture path must match exactly.
        class_2960 resource = this.getResource();
        if (resource == null) {
            return false;
        }
        return "cobblemon".equals(resource.method_12836())
                && "textures/gui/battle/battle_menu_run.png".equals(resource.method_12832());
    }
}

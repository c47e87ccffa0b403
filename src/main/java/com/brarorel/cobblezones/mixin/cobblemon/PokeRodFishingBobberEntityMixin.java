/*
 * Takes over the bobber's retrieve when the encounter manager claims the catch. Two HEAD
 * injections, one by name and one by intermediary descriptor, feed a single handler. When a server
 * player reels in a pending bite and the manager returns a non-negative result, that result is
 * returned in place of the original retrieve. In every other case the original runs.
 */
package com.brarorel.cobblezones.mixin.cobblemon;

import com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity;
import com.brarorel.cobblezones.CobbleZonesMod;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Group;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PokeRodFishingBobberEntity.class, remap = false)
abstract class PokeRodFishingBobberEntityMixin {
    @Shadow
    private int hookCountdown;

    @Shadow
    private class_1297 hookedEntity;

    @Shadow
    private PokeRodFishingBobberEntity.TypeCaught typeCaught;

    @Shadow
    private boolean isCast;

    @Shadow
    public abstract void stopCastingAudio();

    @Shadow
    private boolean removeIfInvalid(class_1657 player) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each injector has require = 0, so a missing target alone is not an error; the shared group
     * with min and max of 1 demands that exactly one of the two targets matches.
     */
    @Inject(method = "retrieve", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    @Group(name = "cobblezones$fishingOverride", min = 1, max = 1)
    private void cobblezones$overrideFishingZoneCatchNamed(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        cobblezones$overrideFishingZoneCatch(usedItem, cir);
    }

    @Inject(method = "method_6957(Lnet/minecraft/class_1799;)I", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    @Group(name = "cobblezones$fishingOverride", min = 1, max = 1)
    private void cobblezones$overrideFishingZoneCatchIntermediary(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        cobblezones$overrideFishingZoneCatch(usedItem, cir);
    }

    private void cobblezones$overrideFishingZoneCatch(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        PokeRodFishingBobberEntity bobber = (PokeRodFishingBobberEntity) (Object) this;
        // These steps run before any check, so even when the original retrieve follows, casting
        // audio is already stopped and isCast is false.
        this.stopCastingAudio();
        this.isCast = false;

        if (!(((class_1676) (Object) this).method_24921() instanceof class_3222 player) || bobber.method_37908().method_8608()) {
            return;
        }

        if (this.removeIfInvalid(player)) {
            // An invalid cast is settled here with 0, and the original retrieve is skipped.
            cir.setReturnValue(0);
            return;
        }

        // Only a pending bite is overridden: an already hooked entity or a countdown of zero or
        // less leaves the catch to the original logic.
        if (this.hookedEntity != null || this.hookCountdown <= 0) {
            return;
        }

        CobbleZonesMod mod = CobbleZonesMod.get();
        if (mod == null || mod.getEncounterManager() == null) {
            return;
        }

        int result = mod.getEncounterManager().overrideFishingRetrieve(
                player,
                bobber.method_24515(),
                bobber.getRodStack(),
                this.typeCaught == PokeRodFishingBobberEntity.TypeCaught.POKEMON
        );
        // A negative result, such as -1, means the manager declines and the original retrieve
        // runs; 0 or more triggers method_31472 on the bobber and becomes the return value.
        if (result < 0) {
            return;
        }

        bobber.method_31472();
        cir.setReturnValue(result);
    }
}

/*
 * Mixin config plugin whose one decision is in shouldApplyMixin: a mixin that PokeNavCompatSupport
 * does not mark as a PokeNav mixin always applies. A PokeNav mixin applies only when that class
 * also reports the mod loaded and a supported version. The other hooks are empty or return null,
 * so the plugin supplies no extra mixins and no refmap.
 */
package com.brarorel.cobblezones.compat.pokenav;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

// Applies the PokeNav handler mixins only when a supported PokeNav (CobbleNav 2.2.1+) is loaded.
public final class PokeNavMixinPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Short-circuiting means the loaded and version checks run only for PokeNav mixins.
        return !PokeNavCompatSupport.isPokeNavMixin(mixinClassName)
                || (PokeNavCompatSupport.isModLoaded() && PokeNavCompatSupport.isSupportedVersionLoaded());
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}

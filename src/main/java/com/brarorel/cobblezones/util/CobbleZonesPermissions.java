/*
 * Decides whether a command source or player may use admin features. It calls a permissions API
 * found by reflection when one is present, and otherwise uses the configured permission level. The
 * reflective lookup is cached in two static fields after the first call.
 */
package com.brarorel.cobblezones.util;

import com.brarorel.cobblezones.CobbleZonesMod;

import java.lang.reflect.Method;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

public final class CobbleZonesPermissions {
    private static Method permissionsCheckMethod;
    private static boolean permissionsResolved;

    private CobbleZonesPermissions() {}

    public static boolean canAdmin(class_2168 source) {
        // Config is read on every call, so a changed level or node applies at once.
        int fallbackLevel = CobbleZonesMod.get().getRepository().getMainConfig().commandPermissionLevel;
        String node = CobbleZonesMod.get().getRepository().getMainConfig().permissionNode;
        Method method = resolvePermissionsMethod();
        if (method != null) {
            try {
                // Invoked as a static method with the source, the node and the configured level.
                return (Boolean) method.invoke(null, source, node, fallbackLevel);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Reached when the API is absent or the reflective call throws.
        return source.method_9259(fallbackLevel);
    }

    public static boolean canAdmin(class_3222 player) {
        return canAdmin(player.method_5671());
    }

    // Looks up the optional permissions API once; null when it is not installed.
    private static Method resolvePermissionsMethod() {
        if (permissionsResolved) {
            return permissionsCheckMethod;
        }
        // Set before the lookup so that a failed lookup is remembered and not retried.
        permissionsResolved = true;
        try {
            Class<?> permissionsClass = Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            permissionsCheckMethod = permissionsClass.getMethod("check", class_2168.class, String.class, int.class);
        } catch (ReflectiveOperationException ignored) {
            permissionsCheckMethod = null;
        }
        return permissionsCheckMethod;
    }
}

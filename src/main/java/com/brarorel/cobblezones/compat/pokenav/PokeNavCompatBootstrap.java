/*
 * Logs, at most once, whether CobbleZones' optional PokeNav compatibility applies: the mod is
 * absent, is installed below 2.2.1, or is a supported version. It only reports the state that
 * PokeNavCompatSupport computes and sets nothing up itself.
 */
package com.brarorel.cobblezones.compat.pokenav;

import com.brarorel.cobblezones.CobbleZonesMod;

public final class PokeNavCompatBootstrap {
    private static boolean logged;

    private PokeNavCompatBootstrap() {}

    public static void initialize() {
        if (logged) {
            return;
        }
        // Set before any check, so every later call returns at once whatever the first outcome
        // was.
        logged = true;

        if (!PokeNavCompatSupport.isModLoaded()) {
            CobbleZonesMod.LOGGER.info("PokeNav not installed; CobbleZones optional PokeNav compatibility is disabled.");
            return;
        }

        if (!PokeNavCompatSupport.isSupportedVersionLoaded()) {
            CobbleZonesMod.LOGGER.warn(
                    "PokeNav {} is installed, but CobbleZones only enables PokeNav compatibility for 2.2.1+.",
                    PokeNavCompatSupport.loadedVersionString()
            );
            return;
        }

        CobbleZonesMod.LOGGER.info(
                "Enabled CobbleZones optional PokeNav compatibility for PokeNav {}.",
                PokeNavCompatSupport.loadedVersionString()
        );
    }
}

/*
 * Answers whether the PokeNav mod (id cobblenav) is loaded through Fabric Loader and whether its
 * version reaches 2.2.1. The version's friendly string is scanned for digit runs, and the first
 * three become integer components. These are compared in order against the minimum, and a missing
 * mod container counts as unsupported.
 */
package com.brarorel.cobblezones.compat.pokenav;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;

public final class PokeNavCompatSupport {
    public static final String MOD_ID = "cobblenav";
    public static final String CUSTOM_BUCKET = "cobblezones";

    private static final int[] MINIMUM_VERSION = new int[] {2, 2, 1};
    private static final Pattern VERSION_NUMBER_PATTERN = Pattern.compile("(\\d+)");

    private PokeNavCompatSupport() {}

    public static boolean isModLoaded() {
        return FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isSupportedVersionLoaded() {
        return versionComponents()
                .map(PokeNavCompatSupport::isSupportedVersion)
                .orElse(false);
    }

    public static String loadedVersionString() {
        return FabricLoader.getInstance().getModContainer(MOD_ID)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("missing");
    }

    public static boolean isPokeNavMixin(String mixinClassName) {
        // Matches by package segment, so any mixin class under a pokenav package counts, and null
        // never does.
        return mixinClassName != null && mixinClassName.contains(".pokenav.");
    }

    private static Optional<int[]> versionComponents() {
        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer(MOD_ID);
        if (container.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(parseVersion(container.get().getMetadata().getVersion()));
    }

    /**
     * Missing components count as 0 and the first differing component decides: [2, 3] passes at
     * index 1 (3 > 2), [2, 2] fails at index 2 (0 < 1), [3] passes at once, and an empty array
     * fails (0 < 2).
     */
    static boolean isSupportedVersion(int[] version) {
        for (int index = 0; index < MINIMUM_VERSION.length; index++) {
            int current = index < version.length ? version[index] : 0;
            int minimum = MINIMUM_VERSION[index];
            if (current > minimum) {
                return true;
            }
            if (current < minimum) {
                return false;
            }
        }
        return true;
    }

    private static int[] parseVersion(Version version) {
        List<Integer> values = new ArrayList<>();
        // Every digit run is taken whatever the separators or suffixes, so "2.2.1-beta.4" yields
        // [2, 2, 1] before the cap stops the scan.
        Matcher matcher = VERSION_NUMBER_PATTERN.matcher(version.getFriendlyString());
        while (matcher.find()) {
            values.add(Integer.parseInt(matcher.group(1)));
            if (values.size() >= 3) {
                break;
            }
        }

        if (values.isEmpty()) {
            return new int[0];
        }

        int[] components = new int[values.size()];
        for (int index = 0; index < values.size(); index++) {
            components[index] = values.get(index);
        }
        return components;
    }
}

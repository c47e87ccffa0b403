package com.brarorel.cobblezones.util;

import java.util.Locale;

public final class ZoneFileUtil {
    private ZoneFileUtil() {}

    // Lower-cased, so names that differ only in case share one file.
    public static String sanitizeZoneName(String name) {
        String cleaned = name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
        return cleaned.isBlank() ? "zone" : cleaned;
    }
}

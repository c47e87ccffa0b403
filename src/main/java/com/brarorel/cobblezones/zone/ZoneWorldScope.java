/*
 * Builds a filesystem-safe scope key and a readable label from a server's world root folder, with
 * "unknown" fallbacks for a null player or server.
 */
package com.brarorel.cobblezones.zone;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class ZoneWorldScope {
    private ZoneWorldScope() {
    }

    public static String forPlayer(class_3222 player) {
        return player == null ? "unknown" : forServer(player.method_5682());
    }

    public static String forServer(MinecraftServer server) {
        if (server == null) return "unknown";

        // Normalizing and making the path absolute lets different spellings of one folder produce
        // the same key.
        Path root = server.method_27050(class_5218.field_24188).normalize().toAbsolutePath();

        String fileName = root.getFileName() == null ? "world" : root.getFileName().toString();
        String safeName = sanitize(fileName);
        // Hashing the lowercased full path keeps same-named worlds in different folders apart, and
        // toHexString never emits a minus sign; a folder "My World!" yields "my_world_-" plus that
        // hash.
        String pathHash = Integer.toHexString(root.toString().toLowerCase(Locale.ROOT).hashCode());
        return safeName + "-" + pathHash;
    }

    public static String displayName(MinecraftServer server) {
        if (server == null) return "Unknown World";

        Path root = server.method_27050(class_5218.field_24188).normalize().toAbsolutePath();

        String fileName = root.getFileName() == null ? "world" : root.getFileName().toString();
        return fileName.isBlank() ? "World" : fileName;
    }

    private static String sanitize(String value) {
        // Each run of disallowed characters becomes a single underscore, and empty input becomes
        // "world".
        String cleaned = value == null ? "" : value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]+", "_");
        return cleaned.isBlank() ? "world" : cleaned;
    }
}

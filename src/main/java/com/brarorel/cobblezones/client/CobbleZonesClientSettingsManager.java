/*
 * Holds the single live CobbleZonesClientSettings and persists it as JSON under the config
 * CobbleZones folder. load reads the file, or writes defaults when it is absent, and update swaps
 * in a new object and saves it. Every public method is synchronized on the class, so reads and
 * writes don't interleave. Values pass through sanitize on load, update and save.
 */
package com.brarorel.cobblezones.client;

import com.google.gson.JsonParseException;
import com.brarorel.cobblezones.util.CobbleZonesGson;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import net.fabricmc.loader.api.FabricLoader;

public final class CobbleZonesClientSettingsManager {
    private static final Path SETTINGS_PATH = FabricLoader.getInstance().getConfigDir()
        .resolve("CobbleZones")
        .resolve("client_settings.json");

    private static CobbleZonesClientSettings settings = CobbleZonesClientSettings.createDefault();

    private CobbleZonesClientSettingsManager() {
    }

    public static synchronized CobbleZonesClientSettings settings() {
        return settings;
    }

    public static synchronized void load() {
        try {
            Files.createDirectories(SETTINGS_PATH.getParent());
            // A missing file gets default settings written to it immediately.
            if (!Files.exists(SETTINGS_PATH)) {
                settings = CobbleZonesClientSettings.createDefault();
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(SETTINGS_PATH)) {
                CobbleZonesClientSettings loaded = CobbleZonesGson.GSON.fromJson(reader, CobbleZonesClientSettings.class);
                // An empty file makes Gson return null, which falls back to defaults.
                settings = loaded == null ? CobbleZonesClientSettings.createDefault() : sanitize(loaded);
            }
        } catch (IOException | JsonParseException ignored) {
            // Unreadable or malformed JSON resets the settings to defaults in memory without
            // rewriting the file.
            settings = CobbleZonesClientSettings.createDefault();
        }
    }

    public static synchronized void save() {
        try {
            Files.createDirectories(SETTINGS_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(SETTINGS_PATH)) {
                CobbleZonesGson.GSON.toJson(sanitize(settings), writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static synchronized void update(CobbleZonesClientSettings updated) {
        settings = sanitize(updated == null ? CobbleZonesClientSettings.createDefault() : updated);
        save();
    }

    /**
     * Clamps and normalizes in place and returns the same object, so the caller's instance changes
     * too; for example, uiScale 5.0 becomes 3.4, backgroundOpacity 0.1 becomes 0.25, and an
     * unknown theme id becomes teal.
     */
    private static CobbleZonesClientSettings sanitize(CobbleZonesClientSettings candidate) {
        CobbleZonesClientSettings sanitized = candidate == null ? CobbleZonesClientSettings.createDefault() : candidate;
        sanitized.backgroundOpacity = Math.max(0.25D, Math.min(1.0D, sanitized.backgroundOpacity));
        sanitized.uiScale = Math.max(1.8D, Math.min(3.4D, sanitized.uiScale));
        sanitized.theme = sanitized.themeValue().id();
        sanitized.zoneListOrder = sanitized.zoneListOrderValue().id();
        if (sanitized.customZoneOrder == null) {
            sanitized.customZoneOrder = new ArrayList<>();
        }
        return sanitized;
    }
}

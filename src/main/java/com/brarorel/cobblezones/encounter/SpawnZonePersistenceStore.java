/*
 * Keeps a record of world scope, zone name and run-button flag for each entity, keyed by its UUID
 * string, and mirrors the whole map to a JSON file under the Fabric config directory. The file is
 * read once at construction, and each successful change rewrites the full file. Reads and changes
 * are synchronized, so map updates and file writes happen one at a time.
 */
package com.brarorel.cobblezones.encounter;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brarorel.cobblezones.util.CobbleZonesGson;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

final class SpawnZonePersistenceStore {
    private static final Type STORED_TYPE = new TypeToken<Map<String, StoredTrackedSpawn>>() {}.getType();

    private final Path storePath;
    private final Map<String, StoredTrackedSpawn> entries = new ConcurrentHashMap<>();

    SpawnZonePersistenceStore() {
        this.storePath = FabricLoader.getInstance().getConfigDir().resolve("CobbleZones").resolve("spawn_mode_entities.json");
        reloadQuietly();
    }

    synchronized void upsert(UUID entityId, String worldScope, String zoneName, boolean runButtonEndsEncounter) {
        if (entityId == null) {
            return;
        }
        // A null scope or zone name is stored as an empty string, so records read back never hold
        // null; an existing entry for the same UUID is replaced.
        this.entries.put(entityId.toString(), new StoredTrackedSpawn(
            worldScope == null ? "" : worldScope,
            zoneName == null ? "" : zoneName,
            runButtonEndsEncounter
        ));
        saveQuietly();
    }

    synchronized StoredTrackedSpawn get(UUID entityId) {
        if (entityId == null) {
            return null;
        }
        return this.entries.get(entityId.toString());
    }

    synchronized void remove(UUID entityId) {
        if (entityId == null) {
            return;
        }
        // The file is rewritten only when a record was actually removed.
        if (this.entries.remove(entityId.toString()) != null) {
            saveQuietly();
        }
    }

    synchronized void clear() {
        // Clearing an already empty store writes nothing.
        if (this.entries.isEmpty()) {
            return;
        }
        this.entries.clear();
        saveQuietly();
    }

    private void reloadQuietly() {
        try {
            if (this.storePath.getParent() != null) {
                Files.createDirectories(this.storePath.getParent());
            }
            if (!Files.isRegularFile(this.storePath)) {
                return;
            }
            try (Reader reader = Files.newBufferedReader(this.storePath)) {
                Map<String, StoredTrackedSpawn> loaded = CobbleZonesGson.GSON.fromJson(reader, STORED_TYPE);
                // A null parse result, as from an empty file, leaves the entries untouched; read
                // and parse failures are swallowed the same way, so construction finishes with an
                // empty store.
                if (loaded != null) {
                    this.entries.clear();
                    this.entries.putAll(loaded);
                }
            }
        } catch (IOException | JsonParseException ignored) {
        }
    }

    private void saveQuietly() {
        try {
            if (this.storePath.getParent() != null) {
                Files.createDirectories(this.storePath.getParent());
            }
            // Write failures are ignored, so the in-memory map can hold entries the file lacks
            // until a later save succeeds.
            try (Writer writer = Files.newBufferedWriter(this.storePath)) {
                CobbleZonesGson.GSON.toJson(this.entries, STORED_TYPE, writer);
            }
        } catch (IOException ignored) {
        }
    }

    record StoredTrackedSpawn(String worldScope, String zoneName, boolean runButtonEndsEncounter) {}
}

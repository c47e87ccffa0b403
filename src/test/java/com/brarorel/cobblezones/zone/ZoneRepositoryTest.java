/*
 * Tests ZoneRepository against a temp config dir. upsert validates a zone and writes it as JSON
 * under CobbleZones/zones, and a fresh repository's reload reads it back while skipping an
 * unparsable file. Invalid zones are refused with an IllegalArgumentException. A second test
 * checks which defaults Gson reading leaves in place when fields are absent or null.
 */
package com.brarorel.cobblezones.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.util.CobbleZonesGson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoneRepositoryTest {
    @Test
    void upsertWritesTheZoneFileThatReloadReadsBackAndRefusesInvalidZones(@TempDir Path dir) throws IOException {
        ZoneRepository repository = new ZoneRepository(dir);
        repository.reload();
        ZoneDefinition zone = ZoneDefinition.createFromTemplate("Route 1", "minecraft:overworld",
                BlockPosData.from(new class_2338(0, 60, 0)), BlockPosData.from(new class_2338(10, 70, 10)), null);
        repository.upsert("world-1", "world", zone, "");

        try (Stream<Path> files = Files.list(dir.resolve("CobbleZones/zones"))) {
            List<Path> saved = files.filter(path -> path.toString().endsWith(".json")).toList();
            assertEquals(1, saved.size());
            assertTrue(Files.readString(saved.get(0)).contains("\"name\": \"Route 1\""));
        }
        // A truncated file, so the next reload must still load the valid zone beside it.
        Files.writeString(dir.resolve("CobbleZones/zones/broken.json"), "{\"name\": ");
        ZoneRepository reloaded = new ZoneRepository(dir);
        reloaded.reload();
        // Looked up as "route 1" although it was saved as "Route 1", so the name match ignores
        // case.
        ZoneDefinition read = reloaded.findZone("world-1", "route 1").orElseThrow();
        assertEquals(10, read.pos2.x);
        // (5, 65, 5) lies inside 0..10, 60..70, 0..10, so exactly this zone contains it.
        assertEquals(1, reloaded.findZonesAt("world-1", net.minecraft.class_1937.field_25179, new class_2338(5, 65, 5)).size());

        zone.pos2 = null;
        // The same object that was saved is reused, so only the missing position can cause this
        // failure.
        assertEquals("Zone must have both positions set.",
                assertThrows(IllegalArgumentException.class, () -> repository.upsert("world-1", "world", zone, "")).getMessage());
        // Both positions are set again, leaving the undefined "Rare" category as the only fault.
        zone.pos2 = BlockPosData.from(new class_2338(1, 1, 1));
        ZoneEncounterEntry rare = new ZoneEncounterEntry();
        rare.species = "bulbasaur";
        rare.rarityCategory = "Rare";
        zone.encounters.add(rare);
        assertEquals("Encounter entries reference missing rarity categories: [Rare]",
                assertThrows(IllegalArgumentException.class, () -> repository.upsert("world-1", "world", zone, "")).getMessage());
    }

    @Test
    void zoneJsonKeepsPositionsFiltersAndTheEncounterDefaultsOfAbsentOrNullFields() {
        ZoneDefinition zone = CobbleZonesGson.GSON.fromJson("""
                {"name": "Lake", "pos1": {"x": 1, "y": 2, "z": 3},
                 "filters": {"weatherWhitelist": ["RAIN"]},
                 "encounters": [{"species": "magikarp", "levelMin": null, "aspects": null}]}
                """, ZoneDefinition.class);
        assertEquals(3, zone.pos1.z);
        assertEquals(List.of("RAIN"), zone.filters.weatherWhitelist);
        assertTrue(zone.filters.biomeBlacklist.isEmpty());
        ZoneEncounterEntry entry = zone.encounters.get(0);
        assertEquals("magikarp", entry.species);
        // A null levelMin, null aspects and a missing rarityCategory all keep the entry's
        // defaults: 5, empty and Common.
        assertEquals(5, entry.levelMin);
        assertEquals("Common", entry.rarityCategory);
        assertTrue(entry.enabled && entry.aspects.isEmpty() && entry.heldItems.isEmpty());
    }
}

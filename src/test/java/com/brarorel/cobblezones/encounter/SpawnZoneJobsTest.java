/*
 * Runs scripted sessions to check SPAWN-mode zones: group sizes, active caps, distance and spawn
 * blocks, despawn when players leave, re-tracking of saved spawns after an entity reload, cleanup
 * when a zone is deleted, disabled or changes mode, and suppression of natural spawns in zones.
 * SPAWN is the shared zone JSON: checks every tick, always succeeding, placing 3 to 6 blocks from
 * the player and spawning bulbasaur. listed pulls the Pokemon positions out of each entities
 * listing, so listings taken at different points of a script can be compared.
 */
package com.brarorel.cobblezones.encounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnZoneJobsTest {
    private static final String SPAWN = "\"mode\":\"SPAWN\",\"baseEncounterChancePercent\":100,\"encounterCheckIntervalTicks\":1,"
            + "\"spawnMinDistanceBlocks\":3,\"spawnMaxDistanceBlocks\":6,\"encounters\":[{\"species\":\"bulbasaur\"}]";

    // The Pokemon of the n-th (from 0) `entities` listing (a run of "[entity] #" lines): "x y z" each.
    private static List<String> listed(List<String> lines, int n) {
        // Slot 0 collects matches before any listing, so listing n sits at n+1; starting at 1 lets
        // each line be compared with the one before.
        List<List<String>> listings = new ArrayList<>(List.of(new ArrayList<>()));
        for (int i = 1; i < lines.size(); i++) {
            // A listing starts at an entity line not preceded by one, so two listings printed back
            // to back with nothing between them would merge.
            if (lines.get(i).startsWith("[entity] #") && !lines.get(i - 1).startsWith("[entity] #")) {
                listings.add(new ArrayList<>());
            }
            if (lines.get(i).startsWith("[entity] #") && lines.get(i).contains("pokemon")) {
                // Keeps only the "x y z" between " at " and " tags=".
                listings.get(listings.size() - 1).add(lines.get(i).replaceAll(".* at (\\S+ \\S+ \\S+) tags=.*", "$1"));
            }
        }
        return listings.get(n + 1);
    }

    @Test
    void spawnZonesKeepGroupsNearThePlayerOnTheirBlocksAndEmptyWithoutPlayers(@TempDir Path dir) throws Exception {
        // herd spawns a group on arrival and fills to its cap of 4; the sand strip is laid for
        // dunes; at 75.5 the player has left both zones.
        List<String> lines = ZoneRun.run(dir, """
                tp 15.5 64 15.5
                entities
                tick 40
                entities
                fill 30 63 10 40 63 11 minecraft:sand
                tp 35.5 64 15.5
                entities
                tick 40
                entities
                tp 75.5 64 15.5
                tick 30
                /cobblezones list
                entities
                tick 15
                entities
                """, "herd", "{" + SPAWN + ",\"spawnGroupMin\":2,\"spawnGroupMax\":3,\"spawnMaxActiveCount\":4,\"spawnBlocks\":[\"grass_block\"]}",
                "dunes", "{" + SPAWN + ",\"spawnMaxActiveCount\":3,\"spawnNoPlayersDespawnSeconds\":2,\"spawnBlockMode\":\"BLACKLIST\","
                        + "\"spawnBlocks\":[\"grass_block\"],\"pos2\":{\"x\":40,\"y\":64,\"z\":20},"
                        + "\"encounters\":[{\"species\":\"bulbasaur\",\"spawnGroupMin\":1,\"spawnGroupMax\":1}]}");
        // Taken on arrival: one group of 2 to 3.
        int group = listed(lines, 0).size();
        assertTrue(group >= 2 && group <= 3, lines.toString());
        List<String> herd = listed(lines, 1);
        assertEquals(4, herd.size(), lines.toString());
        for (String pos : herd) {
            String[] xyz = pos.split(" ");
            // Each spawn's block is measured from the player's block (15,15): squared 9..36 means
            // 3 to 6 blocks.
            double dx = Math.floor(Double.parseDouble(xyz[0])) - 15, dz = Math.floor(Double.parseDouble(xyz[2])) - 15;
            assertTrue(xyz[1].equals("64.0") && dx * dx + dz * dz >= 9 && dx * dx + dz * dz <= 36, pos);
        }
        assertTrue(lines.stream().filter(l -> l.contains("cobblemon:pokemon")).allMatch(l -> l.contains("tags=[cobblezones_zone_spawn, ")));
        // Leaving herd (no linger): its spawns go at once; dunes: groups of its entry's size (1), up to 3, only off
        // grass (on the sand strip); they linger 2 s after the player left.
        assertEquals(1, listed(lines, 2).size());
        List<String> dunes = listed(lines, 3);
        assertTrue(dunes.size() == 3 && dunes.stream().allMatch(pos -> pos.matches("3\\d\\.5 64\\.0 1[01]\\.5")), dunes.toString());
        // 30 ticks after leaving, 1.5 s at 20 ticks per second, the three remain; 15 ticks later,
        // at 2.25 s, they are gone.
        assertEquals(dunes, listed(lines, 4));
        assertEquals(List.of(), listed(lines, 5));
    }

    @Test
    void zoneSpawnsAreTrackedAgainAfterReloadAndKeptInsideTheZone(@TempDir Path dir) throws Exception {
        // Spawns may not leave the zone, and the 60 s linger keeps them alive while the player is
        // away.
        String pen = "{" + SPAWN + ",\"spawnGroupMin\":2,\"spawnGroupMax\":2,\"spawnMaxActiveCount\":4,\"spawnNoPlayersDespawnSeconds\":60,"
                + "\"spawnAllowLeavingZone\":false}";
        // This first run only prepares pen's zone file.
        ZoneRun.run(dir, "", "pen", pen);
        ZoneRun.patch(dir.resolve("config/CobbleZones/cobblezones.json"), "{\"defaultSettings\":" + pen + "}");
        // A store file cut short (as by a crash while saving) is read as empty.
        Path store = dir.resolve("config/CobbleZones/spawn_mode_entities.json");
        Files.writeString(store, "{\"lost\":{\"zoneName\":");
        List<String> lines = ZoneRun.readDuring(dir, """
                tp 15.5 64 15.5
                tick 10
                tp 75.5 64 15.5
                reload-entities
                tick 25
                tp 15.5 64 15.5
                tick 40
                entities
                tp 13 60 13
                /cobblezones pos1
                tp 17 70 17
                /cobblezones pos2
                tp 15.5 64 15.5
                /cobblezones create pen
                entities
                """, store);
        // Reloaded: 4 new objects, tracked again from their tags, no more spawned; the store lists them.
        assertEquals(8, lines.stream().takeWhile(l -> !l.startsWith("[entity] #")).filter(l -> l.startsWith("[entity] + ") && l.contains("bulbasaur")).count());
        assertEquals(4, listed(lines, 0).size());
        // The store text split at "}," gives one piece per saved entity, and four name pen.
        assertEquals(4, ZoneRun.count(List.of(lines.stream().filter(l -> l.startsWith("[file]")).findFirst().orElseThrow().split("\\},")), "\"zoneName\":\"pen\""));
        // The zone shrank around them: each is put back inside (13..17).
        assertTrue(listed(lines, 1).stream().allMatch(pos -> pos.matches("1[3-7]\\.5 \\S+ 1[3-7]\\.5")), lines.toString());
    }

    @Test
    void changedDeletedOrStoppedZonesLoseTheirSpawnsAndWildSpawnsInZonesAreCancelled(@TempDir Path dir) throws Exception {
        String patch = "{" + SPAWN + ",\"enabled\":true,\"spawnGroupMin\":2,\"spawnGroupMax\":2,\"spawnMaxActiveCount\":2}";
        // Writes five zones: three SPAWN zones, meadow with defaults and a FISHING pond.
        ZoneRun.run(dir, "", "herd", patch, "flock", patch, "fold", patch, "meadow", "{}", "pond", "{\"mode\":\"FISHING\"}");
        String wild = "wild pikachu 15 64 15\nwild pikachu 75 64 15\nwild pikachu 95 64 15\nwild pikachu 115 64 15\n";
        String flock = "tp 35.5 64 15.5\ntick 5\ntp 30 60 10\n/cobblezones pos1\ntp 40 70 20\n/cobblezones pos2\n/cobblezones create flock\nentities\n";
        Path config = dir.resolve("config/CobbleZones/cobblezones.json");
        // With enabled false by default, only zones that set enabled true stay on, so flock
        // recreated by command below comes out disabled.
        ZoneRun.patch(config, "{\"defaultSettings\":{\"enabled\":false}}");
        // herd's two spawns go when it is deleted, flock's two when it is recreated disabled, and
        // fold's two at stop: six removals.
        List<String> disabled = GameRun.run(dir, wild + "tp 15.5 64 15.5\ntick 5\n/cobblezones delete herd\nentities\n" + flock
                + "tp 55.5 64 15.5\ntick 5\nstop\n");
        // The recreated flock was saved as __global____flock.json; patching it restores the
        // enabled SPAWN settings.
        ZoneRun.patch(dir.resolve("config/CobbleZones/zones/__global____flock.json"), patch);
        // With suppression off and FISHING as default, the next recreation yields a FISHING flock,
        // and wild spawns go through.
        ZoneRun.patch(config, "{\"enableSpawnSuppression\":false,\"defaultSettings\":{\"mode\":\"FISHING\"}}");
        List<String> modeChanged = GameRun.run(dir, wild + flock);
        // Deleted herd, disabled flock, flock turned FISHING: their two spawns each are gone; `stop` discards fold's.
        assertEquals(6, ZoneRun.count(disabled, "[entity] - #"), disabled.toString());
        assertEquals(List.of("[entity] -", "[entity] -", "[server] stopped"), disabled.subList(disabled.size() - 3, disabled.size())
                .stream().map(line -> line.replaceAll(" #.*", "")).toList());
        // Only flock's two spawns are removed this time.
        assertEquals(2, ZoneRun.count(modeChanged, "[entity] - #"));
        // Suppression cancels the natural spawns in NORMAL and SPAWN zones, not in FISHING zones or outside.
        List<String> outside = List.of("95.0 64.0 15.0", "115.0 64.0 15.0");
        assertEquals(List.of(outside, outside), List.of(listed(disabled, 0), listed(disabled, 1)));
        assertEquals(List.of("[spawn] cancelled pikachu at 15 64 15", "[spawn] cancelled pikachu at 75 64 15"),
                disabled.stream().filter(line -> line.startsWith("[spawn]")).toList());
        // With suppression off, all four wild Pokemon appear in the first listing.
        assertEquals(4, listed(modeChanged, 0).size());
    }
}

/*
 * Runs whole game sessions through GameRun to check the admin side of the mod: files written on
 * first start, zones loaded at start and on reload, the zone wand and its permission gate, the
 * zone commands, per-world zone storage and the mixin audit. Each test owns a temporary directory,
 * so config files written by one run are read by the next run in that directory, and tests edit
 * those files between runs to change settings. Results are checked against the tagged output lines
 * such as [chat], [actionbar], [net] and [error].
 */
package com.brarorel.cobblezones.command;

import static com.brarorel.cobblezones.GameRun.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminJobsTest {
    /**
     * Minimal zone file whose %s is filled by formatted with the zone name; it spans the overworld
     * box from (0,60,0) to (8,70,8).
     */
    private static final String ZONE = """
            {"name": "%s", "dimension": "minecraft:overworld", "pos1": {"x": 0, "y": 60, "z": 0}, "pos2": {"x": 8, "y": 70, "z": 8}}
            """;

    @Test
    void firstStartWritesTheConfigAndZoneFilesLoadAtStartAndOnReload(@TempDir Path dir) throws Exception {
        Path config = dir.resolve("config/CobbleZones");
        // Started directly instead of through GameRun.run so the test can type into the live
        // process and read its output while it runs, which is needed to add a zone file and then
        // reload.
        Process game = GameRun.start(dir);
        PrintWriter console = new PrintWriter(game.getOutputStream(), true, StandardCharsets.UTF_8);
        BufferedReader output = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8));
        console.println("/cobblezones list");
        // Blocks until the first list reply; by then startup has written the default files checked
        // next. If the process ended first, readLine would return null and the call on it would
        // throw.
        while (!output.readLine().contains("No CobbleZones zones found.")) {
            // the first start's own output
        }
        // The example zone file is present, yet the list above reported no zones, so it does not
        // produce a listed zone.
        assertTrue(Files.exists(config.resolve("cobblezones.json")) && Files.exists(config.resolve("zones/example_zone.jsonc"))
                && Files.isDirectory(config.resolve("textures")));
        Files.writeString(config.resolve("zones/later.json"), ZONE.formatted("later"));
        console.println("/cobblezones reload");
        console.println("/cobblezones list");
        // Closing the console ends the game's input; lines() below then reads until the output
        // closes, and waitFor keeps the next run from starting while this one is alive.
        console.close();
        assertTrue(output.lines().anyMatch(line -> line.equals("[chat] Zones: later")));
        game.waitFor();

        Files.writeString(config.resolve("zones/at_start.json"), ZONE.formatted("at_start"));
        // A fresh run loads both files at startup, and names come out sorted: at_start before
        // later.
        assertTrue(has(GameRun.run(dir, "/cobblezones list\n"), "[chat] Zones: at_start, later"));
    }

    @Test
    void theWandSetsPositionsAndOpensTheEditorForAdminsOnly(@TempDir Path dir) throws Exception {
        // Non-slash lines are session actions; attack and use with the wand set Pos1 and Pos2, and
        // after op 0 the player drops to level 0, so the later attack and command are refused.
        List<String> lines = GameRun.run(dir, """
                /cobblezones wand
                hold cobblezones:zone_wand
                attack 0 63 0
                use 4 66 4
                sneak on
                attack 0 63 0
                use 4 66 4
                useitem
                op 0
                sneak off
                attack 9 63 9
                /cobblezones list
                """);
        assertTrue(has(lines, "[item] +1 cobblezones:zone_wand"));
        assertTrue(lines.contains("[actionbar] CobbleZones Pos1 set to (0, 63, 0)"));
        assertTrue(lines.contains("[actionbar] CobbleZones Pos2 set to (4, 66, 4)"));
        assertEquals(3, lines.stream().filter(line -> line.startsWith("[net] s2c cobblezones:editor_state")).count());
        // At level 0 the wand attack at (9,63,9) must not set a position.
        assertFalse(has(lines, "(9, 63, 9)"));
        // A level-0 player is told the command is unknown, not given a permission message.
        assertTrue(has(lines, "[error] Unknown or incomplete command"));

        Path mainConfig = dir.resolve("config/CobbleZones/cobblezones.json");
        // The replace relies on the exact default text; with level 0 required, a level-0 player
        // can use the commands on the next run.
        Files.writeString(mainConfig, Files.readString(mainConfig).replace("\"commandPermissionLevel\": 2", "\"commandPermissionLevel\": 0"));
        assertTrue(has(GameRun.run(dir, "op 0\n/cobblezones list\n"), "[chat] No CobbleZones zones found."));
    }

    @Test
    void commandsCreateListShowTeleportDeleteAndSuggestZones(@TempDir Path dir) throws Exception {
        // create early fails as no positions are set yet; pos1 and pos2 take the player's block
        // after each tp. The \s keeps the space after tp, which a text block would strip, so
        // suggestions are for the zone name.
        List<String> lines = GameRun.run(dir, """
                /cobblezones create early
                tp 2 64 2
                /cobblezones pos1
                tp 6 70 10
                /cobblezones pos2
                /cobblezones create Meadow
                /cobblezones list
                /cobblezones info Meadow
                /cobblezones tp Meadow
                entities
                suggest /cobblezones tp\s
                /cobblezones preview
                /cobblezones edit Meadow
                /cobblezones info nowhere
                /cobblezones delete Meadow
                /cobblezones delete Meadow
                """);
        assertTrue(lines.contains("[chat] Both positions must be set before creating a zone."));
        assertTrue(lines.contains("[chat] Created zone Meadow"));
        assertTrue(lines.contains("[chat] Zones: Meadow"));
        // The corners are exactly the two tp spots, and a new zone starts with one encounter
        // entry.
        assertTrue(lines.contains("[chat] Zone Meadow [minecraft:overworld] pos1=(2,64,2) pos2=(6,70,10) enabled=true priority=0 encounters=1"));
        // tp lands at the box's x/z centre, one above its top: x (2+6)/2+0.5 = 4.5, z (2+10)/2+0.5
        // = 6.5, y 70+1 = 71.
        assertTrue(has(lines, "player Player at 4.5 71.0 6.5"));
        assertTrue(lines.contains("[suggest] Meadow"));
        assertTrue(lines.contains("[chat] Preview enabled"));
        assertTrue(has(lines, "[net] s2c cobblezones:editor_state"));
        assertTrue(lines.contains("[chat] Zone not found: nowhere"));
        // The second delete of the same name finds nothing.
        assertTrue(lines.contains("[chat] Deleted zone Meadow") && lines.contains("[chat] Zone not found: Meadow"));
        try (var files = Files.list(dir.resolve("config/CobbleZones/zones"))) {
            // Deleting Meadow removed its file; example_zone.jsonc does not end in .json, so it is
            // not counted.
            assertTrue(files.noneMatch(path -> path.toString().endsWith(".json")));
        }
    }

    @Test
    void zonesAreKeptPerWorldUnlessGlobalAndOlderFilesShowWhileNoWorldHasZones(@TempDir Path dir) throws Exception {
        // An empty run only creates the default config to edit.
        GameRun.run(dir, "");
        Path config = dir.resolve("config/CobbleZones");
        String global = Files.readString(config.resolve("cobblezones.json"));
        Files.writeString(config.resolve("cobblezones.json"), global.replace("\"zonesGlobalAcrossWorlds\": true", "\"zonesGlobalAcrossWorlds\": false"));
        Files.writeString(config.resolve("zones/old.json"), ZONE.formatted("old"));
        // old, a plain file in zones/, shows while the world has no zones of its own; after home
        // is created there, only home is listed.
        List<String> lines = GameRun.run(dir, "/cobblezones list\n/cobblezones pos1\ntp 3 64 3\n/cobblezones pos2\n/cobblezones create home\n/cobblezones list\n");
        assertTrue(lines.contains("[chat] Zones: old") && lines.contains("[chat] Zones: home"));
        // In another world with global off neither shows: home belongs to the first world and old
        // is hidden now that a world has zones.
        assertTrue(has(GameRun.run(dir, "/cobblezones list\n", "--world", "other"), "[chat] No CobbleZones zones found."));
        Files.writeString(config.resolve("cobblezones.json"), global);
        // With the original global setting back, every zone shows in any world, sorted.
        assertTrue(has(GameRun.run(dir, "/cobblezones list\n", "--world", "other"), "[chat] Zones: home, old"));
    }

    @Test
    void everyMixinOfTheModApplies(@TempDir Path dir) throws Exception {
        assertTrue(GameRun.run(dir, "").contains("[mixin] audit passed"));
    }
}

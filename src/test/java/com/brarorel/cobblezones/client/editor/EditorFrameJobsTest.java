/*
 * End-to-end tests of the zone editor. GameRun.run plays a script of chat commands, held items,
 * clicks, key presses and ticks in a game rooted at the temp dir, then returns the output lines,
 * which are searched with GameRun.has. Saved zones are read back as JSON files. Each script begins
 * with ZONES to build two zones, and zone and backspaces are shared with the other editor test
 * classes. The second test runs twice in one directory, so its second run sees only what the first
 * one saved.
 */
package com.brarorel.cobblezones.client.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The editor's frame, zone list, Summary and Zone Config pages, settings and defaults, driven from the start.
class EditorFrameJobsTest {
    /**
     * alpha spans 0 63 0 to 8 66 8 and beta spans 20 63 20 to 24 66 24, each made from an attack
     * and a use with the wand held.
     */
    static final String ZONES = """
            /cobblezones wand
            hold cobblezones:zone_wand
            attack 0 63 0
            use 8 66 8
            /cobblezones create alpha
            attack 20 63 20
            use 24 66 24
            /cobblezones create beta
            """;

    @TempDir
    Path dir;

    /**
     * Saved zones live in files named __global____ plus the zone name; Files.readString throws
     * when the zone was never saved or has been deleted.
     */
    static JsonObject zone(Path dir, String name) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/CobbleZones/zones/__global____" + name + ".json"))).getAsJsonObject();
    }

    /**
     * There is one press per line, so a count of n clears the last n characters of the focused
     * field.
     */
    static String backspaces(int count) {
        return "press backspace\n".repeat(count);
    }

    @Test
    void zoneEditedUndoneRedoneSavedCreatedTeleportedDeleted() throws Exception {
        // The Corner 2 edit turns its last 8 into 9, the five backspaces clear "alpha" before
        // "meadow" is typed, and the Priority edit is undone and then redone before the save.
        List<String> lines = GameRun.run(dir, ZONES + """
                key o
                tick
                click alpha
                click Zone Config
                click Corner 2
                press backspace
                type 9
                frame
                click Zone Name
                """ + backspaces(5) + """
                type meadow
                click Mode: Normal
                click Mode: Fishing
                click Priority
                press backspace
                type 7
                click Undo
                click Redo
                click Save Zone
                tick
                screen
                click Back
                click Teleport
                tick
                /cobblezones pos1
                click beta
                click Delete Zone
                click Confirm Delete
                tick
                attack 30 63 30
                use 34 66 34
                key escape
                sneak on
                attack 30 63 30
                tick
                click Zone Name
                """ + backspaces(8) + """
                type grove
                click Create Zone
                tick
                screen
                """);
        JsonObject meadow = zone(dir, "meadow");
        // Two clicks move the mode from Normal through Fishing to SPAWN.
        assertEquals("SPAWN", meadow.get("mode").getAsString());
        assertEquals(7, meadow.get("priority").getAsInt(), "undone and redone");
        // The box edges sit 0.001 inside the blocks, so the corner's z of 9 shows as 9.999 before
        // anything is saved.
        assertTrue(GameRun.has(lines, "[box] 0.001 63.001 0.001 8.999 66.999 9.999"), "the draft's bounds in the world preview at once");
        // The rename saves the zone under its new name, and the file under the old name is gone.
        assertFalse(Files.exists(dir.resolve("config/CobbleZones/zones/__global____alpha.json")));
        assertTrue(GameRun.has(lines, "\"meadow\" 6 70"), "the list follows the rename (A-Z: beta, meadow)");
        assertTrue(GameRun.has(lines, "Pos1 set to (4, 67, 4)"), "teleported above the zone's centre");
        assertFalse(Files.exists(dir.resolve("config/CobbleZones/zones/__global____beta.json")));
        // The new zone's pos1 comes from the wand attack at 30 63 30, made after the editor was
        // closed.
        assertEquals(30, zone(dir, "grove").getAsJsonObject("pos1").get("x").getAsInt());
        assertTrue(GameRun.has(lines, "CobbleZonesButtonWidget \"grove\""));
    }

    @Test
    void settingsOrdersKeyAndDefaultsKeptAcrossRestart() throws Exception {
        // Four Order clicks reach the custom order before the two clicks at fixed coordinates; the
        // key rebind and the defaults edit are each saved to their own file.
        GameRun.run(dir, ZONES + """
                attack 40 63 40
                use 44 66 44
                /cobblezones create gamma
                key o
                tick
                """ + "click Order\n".repeat(4) + """
                click 65 96 1
                click 65 78 1
                click Settings
                slide Opacity 0.5
                click Theme
                slide UI Scale 1
                click Open Editor Key
                press k
                click Edit Defaults
                click Zone Config
                click Priority
                press backspace
                type 4
                click Save Defaults
                tick
                """);
        String settings = Files.readString(dir.resolve("config/CobbleZones/client_settings.json"));
        assertTrue(settings.contains("\"backgroundOpacity\": 0.65") && settings.contains("\"uiScale\": 3.4") && settings.contains("\"theme\": \"emerald\""), settings);
        assertTrue(settings.contains("\"zoneListOrder\": \"custom\""), settings);
        assertTrue(Files.readString(dir.resolve("options.txt")).contains("key_key.cobblezones.open_editor:key.keyboard.k"));
        assertTrue(Files.readString(dir.resolve("config/CobbleZones/cobblezones.json")).contains("\"priority\": 4"));

        // The second run in the same directory starts from the files the first run wrote.
        List<String> lines = GameRun.run(dir, """
                key o
                tick
                screen
                key k
                tick
                screen
                /cobblezones pos1
                tp 50 70 50
                /cobblezones pos2
                /cobblezones create delta
                """);
        assertTrue(GameRun.has(lines, "[screen] none"), "O no longer opens the editor");
        // Keeps the list lines that name one of the three old zones; a count of exactly three
        // means each is shown once.
        List<String> list = lines.stream().filter(line -> line.matches(".*\"(alpha|beta|gamma)\".*")).toList();
        assertEquals(3, list.size());
        assertTrue(list.get(0).contains("gamma") && list.get(1).contains("alpha") && list.get(2).contains("beta"), "custom order kept: " + list);
        // delta is created by commands, not in the editor, yet it takes the priority of 4 saved as
        // a default.
        assertEquals(4, zone(dir, "delta").get("priority").getAsInt(), "created with the saved defaults");
    }
}

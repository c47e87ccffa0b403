/*
 * One scripted run edits meadow's config, rarities, Pokemon, loot, time and weather, trigger
 * blocks, held items and titles, plus herd's mode and group settings. It then walks the player
 * through meadow to see each setting act, and visits herd last. Beforehand the test writes a solid
 * 64 x 32 banner and a broken.png into the textures directory for the title import. Output lines
 * between the editor closing and the leave screenshot are cut down to title text, no-encounter
 * reasons and species with held item, then compared in order. A second run in the same directory
 * checks the request for a texture the client lacks.
 */
package com.brarorel.cobblezones.client.editor;

import static com.brarorel.cobblezones.client.editor.EditorFrameJobsTest.backspaces;
import static com.brarorel.cobblezones.client.editor.EditorFrameJobsTest.zone;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The zone-wide pages edited in the editor, saved, then seen at work in the game.
class EditorZonePagesJobsTest {
    @TempDir
    Path dir;

    @Test
    void zonePagesEditedSavedAndAtWork() throws Exception {
        Path textures = Files.createDirectories(dir.resolve("config/CobbleZones/textures"));
        BufferedImage banner = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                // Every pixel gets the same opaque colour, so any sampled pixel of the shown image
                // can be compared against it.
                banner.setRGB(x, y, 0xFFC83C3C);
            }
        }
        ImageIO.write(banner, "png", textures.resolve("banner.png").toFile());
        // A .png file that holds no image.
        Files.writeString(textures.resolve("broken.png"), "no image");
        // Debug is switched on for meadow so that refused encounters report a reason; Encounter
        // Chance 1, Check Ticks 1 and Cooldown 0 make every check try to spawn, and Zone Cooldown
        // 100 is waited out later by tick 100; herd's Group Min, Group Max and Max Active are all
        // 2.
        List<String> lines = GameRun.run(dir, """
                /cobblezones wand
                hold cobblezones:zone_wand
                attack 0 63 0
                use 8 66 8
                /cobblezones create meadow
                attack 20 63 0
                use 28 66 8
                /cobblezones create herd
                hold air
                key o
                tick
                click meadow
                click Zone Config
                click Debug
                click Back
                click Pokemon Config
                slide Encounter Chance 1
                click Check Ticks
                press backspace
                type 1
                click Cooldown
                """ + backspaces(2) + """
                type 0
                click Zone Cooldown
                press backspace
                type 100
                click Back
                click Rarities
                click Add Rarity
                click Back
                click Zone Pokemon
                click Edit 1
                click Rarity: Common
                click Back
                click Back
                click Fishing Loot
                click Add Loot
                click Back
                click Rarities
                click Rarity 2 Name
                """ + backspaces(7) + """
                type Commonplace
                click Rarity 2 Weight
                press backspace
                type 5
                click Back
                click Time & Weather
                click Weather Rain
                click New Biome Blacklist
                type minecraft:desert
                click Add to Biome Blacklist
                click Back
                click Trigger Blocks
                click New Trigger Blocks
                type minecraft:sand
                click Add to Trigger Blocks
                click Back
                click Zone Held Items
                click Add Held Item
                click Held Item 1
                type minecraft:apple
                click Back
                click Zone Titles
                click Enter Title
                click Title Enabled
                click Title Text
                type &aWelcome
                click Subtitle Text
                type &7to the meadow
                click Back
                click Leave Title
                click Import
                tick 2
                click Image
                click Title Mode
                click Title Enabled
                click Save Zone
                tick 2
                click herd
                click Zone Config
                click Mode
                click Mode
                click Back
                click Pokemon Config
                slide Encounter Chance 1
                click Group Min
                press backspace
                type 2
                click Group Max
                press backspace
                type 2
                click Max Active
                press backspace
                type 2
                click Save Zone
                tick 2
                key escape
                tp 2.5 64 12.5
                tp 2.5 64 3.5
                fill 0 63 0 8 63 8 minecraft:sand
                tp 2.5 64 2.5
                weather rain
                tp 2.5 64 4.5
                tick 3
                battle win
                tp 2.5 64 5.5
                tick 100
                biome minecraft:desert
                tp 2.5 64 6.5
                biome minecraft:plains
                tp 2.5 64 12.5
                tick
                shot leave.png
                tp 24.5 64 4.5
                tick 5
                """);
        JsonObject meadow = zone(dir, "meadow");
        // The rename typed through "Common" moved Rarity2's Pokemon and left Common's loot row.
        assertEquals("Commonplace", meadow.getAsJsonArray("encounters").get(0).getAsJsonObject().get("rarityCategory").getAsString());
        assertEquals("Common", meadow.getAsJsonArray("fishingLoot").get(0).getAsJsonObject().get("rarityCategory").getAsString());
        assertEquals(5.0, meadow.getAsJsonArray("rarities").get(1).getAsJsonObject().get("weight").getAsDouble());
        assertTrue(GameRun.has(lines, "[chat] Imported title texture banner.png"));
        // Entering: the title in its colours; on grass: trigger block; on sand in clear weather: weather; in rain: a Pokemon with the zone's
        // held item; then the zone cooldown; then the biome blacklist.
        List<String> seen = lines.subList(lines.indexOf("[screen] closed"), lines.indexOf("[shot] leave.png")).stream()
                .filter(line -> line.startsWith("[title]") || line.startsWith("[subtitle]") || line.startsWith("[actionbar]") || line.startsWith("[entity] +"))
                .map(line -> line.replaceAll("\\[actionbar] \\[CobbleZones] No encounter: |\\[entity] \\+ #\\d+ cobblemon:pokemon | form=.*held=| at .*", "")).toList();
        // The subtitle line comes out before the title line.
        assertEquals(List.of("[subtitle] to the meadow {gray}", "[title] Welcome {green}", "trigger_block", "weather", "pikachuminecraft:apple", "biome"), seen);
        BufferedImage shot = ImageIO.read(dir.resolve("leave.png").toFile());
        assertEquals(0xFFC83C3C, shot.getRGB(480, 198), "the imported leave image, 64 x 32 taken from the PNG");
        // The stored leave title keeps the PNG's 64-pixel width, since 64 x 32 is inside every
        // size limit.
        assertEquals(64, meadow.getAsJsonObject("titles").getAsJsonObject("leave").get("width").getAsInt());
        // From the screenshot on, only entity-added lines containing cobblezones_zone_spawn are
        // counted.
        List<String> spawned = lines.subList(lines.indexOf("[shot] leave.png"), lines.size()).stream().filter(line -> line.startsWith("[entity] +") && line.contains("cobblezones_zone_spawn")).toList();
        assertEquals(2, spawned.size(), "a SPAWN group of two, at most two active: " + spawned);

        // After a restart the client lacks the texture: the leave title page requests it once; bytes that are no image fail.
        lines = GameRun.run(dir, "key o\ntick\nclick meadow\nclick Zone Titles\nclick Leave Title\ntick 2\nclick Local PNG\nclick Import\ntick 2\n");
        // The request goes out once, although the page stays open over several ticks and the
        // Import click.
        assertEquals(1, lines.stream().filter(line -> line.startsWith("[net] c2s cobblezones:request_zone_texture")).count());
        assertTrue(GameRun.has(lines, "[net] s2c cobblezones:zone_texture"));
        assertTrue(GameRun.has(lines, "[chat] Failed to import title texture: "));
    }
}

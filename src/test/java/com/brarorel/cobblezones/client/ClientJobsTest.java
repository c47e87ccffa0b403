/*
 * Checks client behaviour end to end by running the game as a separate process with GameRun,
 * feeding it a script and asserting on the lines it prints, the files it writes and the
 * screenshots it saves. Each test gets its own temporary game folder, so config, zones and
 * textures start empty unless the test writes them first. Covered here are the editor key and its
 * server round trip, wand and zone preview boxes, client settings defaults and clamping, and zone
 * titles with text and custom images.
 */
package com.brarorel.cobblezones.client;

import static com.brarorel.cobblezones.GameRun.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    /**
     * Opaque ARGB colour of a screenshot pixel with nothing drawn over the sky; a check against it
     * proves an image is absent there.
     */
    private static final int SKY = 0xFF78A7FF;

    // The boxes printed by each frame.
    private static List<List<String>> frames(List<String> lines) {
        // Starts with one open group, and each [frame] line closes the current group and opens the
        // next.
        List<List<String>> frames = new java.util.ArrayList<>(List.of(new java.util.ArrayList<>()));
        for (String line : lines) {
            if (line.startsWith("[box]")) {
                frames.get(frames.size() - 1).add(line);
            } else if (line.startsWith("[frame]")) {
                frames.add(new java.util.ArrayList<>());
            }
        }
        // Drops the last group, which holds only boxes after the final [frame] line. For example,
        // "[box] a", "[frame]", "[frame]" yields [[a], []].
        return frames.subList(0, frames.size() - 1);
    }

    @Test
    void theOpenEditorKeyAsksTheServerWhichOpensTheEditorForAdmins(@TempDir Path dir) throws Exception {
        // The first press opens the editor and escape closes it. After "op 0" the second press
        // still sends the request, but no screen opens.
        List<String> lines = GameRun.run(dir, "key o\ntick\nkey escape\nop 0\nkey o\ntick 2\n");
        assertEquals(List.of("[net] c2s cobblezones:open_editor 1", "[screen] open ZoneEditorScreen", "[screen] closed",
                "[net] c2s cobblezones:open_editor 1", "[server] stopped"),
                lines.subList(lines.indexOf("[net] c2s cobblezones:open_editor 1"), lines.size()).stream()
                        .filter(line -> !line.startsWith("[net] s2c")).toList());
        assertTrue(has(lines, "[net] s2c cobblezones:editor_state"));
    }

    @Test
    void theWandSelectionAndNearbyZonesArePreviewedInTheirDimension(@TempDir Path dir) throws Exception {
        // Alpha spans 0..4 and far spans 300..302. The last wand selection, 10..12, is never
        // saved. Then come five frames: wand held, alpha being edited, empty hand, preview toggled
        // on, and the Nether.
        List<String> lines = GameRun.run(dir, """
                /cobblezones wand
                hold cobblezones:zone_wand
                attack 0 63 0
                use 4 65 4
                /cobblezones create alpha
                attack 300 63 300
                use 302 64 302
                /cobblezones create far
                attack 10 63 10
                use 12 64 12
                frame
                /cobblezones edit alpha
                tick
                frame
                hold air
                frame
                /cobblezones preview
                frame
                tp 0 64 0 minecraft:the_nether
                frame
                """);
        assertTrue(has(lines, "[actionbar] CobbleZones Pos2 set to (12, 64, 12)") && has(lines, "[net] s2c cobblezones:preview_state"));
        // Each corner block gets three shells grown by 0.002, 0.04 and 0.08 with alphas 1, 0.75
        // and 0.45, plus a thin column up its centre. Orange marks pos1 at 10,63,10 and blue marks
        // pos2 at 12,64,12. The yellow selection box is inset by 0.001, so blocks 10..12 become
        // 10.001..12.999.
        List<String> selection = List.of(
                "[box] 9.998 62.998 9.998 11.002 64.002 11.002 1.00 0.45 0.20 1.00",
                "[box] 9.960 62.960 9.960 11.040 64.040 11.040 1.00 0.45 0.20 0.75",
                "[box] 9.920 62.920 9.920 11.080 64.080 11.080 1.00 0.45 0.20 0.45",
                "[box] 10.480 63.480 10.480 10.520 64.570 10.520 1.00 0.45 0.20 0.75",
                "[box] 11.998 63.998 11.998 13.002 65.002 13.002 0.25 0.85 1.00 1.00",
                "[box] 11.960 63.960 11.960 13.040 65.040 13.040 0.25 0.85 1.00 0.75",
                "[box] 11.920 63.920 11.920 13.080 65.080 13.080 0.25 0.85 1.00 0.45",
                "[box] 12.480 64.480 12.480 12.520 65.570 12.520 0.25 0.85 1.00 0.75",
                "[box] 10.001 63.001 10.001 12.999 64.999 12.999 0.90 0.95 0.25 0.55");
        // With the wand: both markers, the selection and the saved zone near by (not "far"); then alpha selected.
        List<String> withAlpha = new java.util.ArrayList<>(selection);
        // Alpha's blocks 0..4 and 63..65 inset by 0.001 give 0.001..4.999 and 63.001..65.999. Far,
        // about 290 blocks away, draws no box.
        withAlpha.add("[box] 0.001 63.001 0.001 4.999 65.999 4.999 0.30 0.70 1.00 0.35");
        List<String> withAlphaSelected = new java.util.ArrayList<>(selection);
        // Once alpha is being edited, its box turns green with alpha 0.45.
        withAlphaSelected.add("[box] 0.001 63.001 0.001 4.999 65.999 4.999 0.30 0.82 0.42 0.45");
        // With air in hand nothing is drawn. The preview command brings back only the selection,
        // and the Nether shows nothing because every box belongs to the overworld.
        assertEquals(List.of(withAlpha, withAlphaSelected, List.of(), selection, List.of()), frames(lines));
    }

    @Test
    void theClientMakesItsFoldersAndSettingsAndReadsBadSettingsBackClamped(@TempDir Path dir) throws Exception {
        // An empty script is enough to make the client write its folders and default settings.
        GameRun.run(dir, "");
        Path folder = dir.resolve("config/CobbleZones");
        assertTrue(Files.isDirectory(folder.resolve("textures")));
        String settings = Files.readString(folder.resolve("client_settings.json"));
        assertTrue(settings.contains("\"uiScale\": 2.55") && settings.contains("\"theme\": \"teal\""), settings);

        // Out of range and unknown values come back clamped and replaced; the key bound in options.txt opens the editor.
        Files.writeString(folder.resolve("client_settings.json"), "{\"backgroundOpacity\": 0.1, \"uiScale\": 9, \"theme\": \"neon\", \"zoneListOrder\": \"x\"}");
        Files.writeString(dir.resolve("options.txt"), "key_key.cobblezones.open_editor:key.keyboard.p\n");
        // O is no longer bound, so only the press of P sends a request.
        List<String> lines = GameRun.run(dir, "key o\ntick\nkey p\ntick\nclick Settings\nscreen\n");
        assertEquals(1, lines.stream().filter(line -> line.startsWith("[net] c2s cobblezones:open_editor")).count());
        // The Settings screen dump must show each clamped or replaced value as a quoted label.
        for (String shown : List.of("\"Opacity: 0.25\"", "\"UI Scale: 3.4\"", "\"Theme: Teal\"", "\"List Order: A-Z\"", "\"Open Editor Key: P\"")) {
            assertTrue(has(lines, shown), shown);
        }
    }

    /**
     * The placeholders are name, priority, pos1 x, pos2 x, and the enter and leave title objects.
     * Y always runs 60..80 and z runs 0..20.
     */
    private static final String ZONE = """
            {"name": "%s", "dimension": "minecraft:overworld", "priority": %d, "pos1": {"x": %d, "y": 60, "z": 0},
             "pos2": {"x": %d, "y": 80, "z": 20}, "titles": {"enter": %s, "leave": %s}}
            """;

    @Test
    void zoneTitlesShowOnEnteringAndLeaving(@TempDir Path dir) throws Exception {
        Path config = dir.resolve("config/CobbleZones");
        Files.createDirectories(config.resolve("zones"));
        Files.createDirectories(config.resolve("textures"));
        Files.writeString(config.resolve("zones/route.json"), ZONE.formatted("route", 1, 0, 20,
                "{\"enabled\": true, \"title\": \"&e&lRoute 1\", \"subtitle\": \"&7Tall &cgrass\", \"fadeInTicks\": 5, \"stayTicks\": 40, \"fadeOutTicks\": 0}",
                "{\"enabled\": true, \"title\": \"&aBye\"}"));
        // Inner lies inside route at x 5..8 and has the higher priority. Its leave title is
        // disabled.
        Files.writeString(config.resolve("zones/inner.json"), ZONE.formatted("inner", 5, 5, 8,
                "{\"enabled\": true, \"title\": \"Inner\"}", "{\"enabled\": false, \"title\": \"Hidden\"}"));
        String image = "{\"enabled\": true, \"mode\": \"CUSTOM_IMAGE\", \"imageFile\": \"%s\", \"width\": 200, \"height\": 50, %s}";
        // Corner draws its image uncentred at offset (10, 20) for 20 ticks. Turned draws it scaled
        // 1.5 and rotated 90 degrees. Missing names an image file that does not exist.
        Files.writeString(config.resolve("zones/corner.json"), ZONE.formatted("corner", 1, 100, 120,
                image.formatted("banner.png", "\"centered\": false, \"offsetX\": 10, \"offsetY\": 20, \"durationTicks\": 20"), "{}"));
        Files.writeString(config.resolve("zones/turned.json"), ZONE.formatted("turned", 1, 200, 220,
                image.formatted("banner.png", "\"scale\": 1.5, \"rotationDegrees\": 90, \"offsetY\": 0"), "{}"));
        Files.writeString(config.resolve("zones/missing.json"), ZONE.formatted("missing", 1, 300, 320, image.formatted("none.png", "\"scale\": 1"), "{}"));
        // The 800 x 200 source is wider than the stored size, so it must be normalised.
        BufferedImage banner = new BufferedImage(800, 200, BufferedImage.TYPE_INT_ARGB);
        banner.createGraphics().fillRect(0, 0, 800, 200);
        ImageIO.write(banner, "png", config.resolve("textures/banner.png").toFile());

        // The moves go into route, into inner, back to route and then outside both. After that
        // come the three image zones, each with a screenshot.
        List<String> lines = GameRun.run(dir, """
                tp 10 64 2
                tp 6 64 6
                tp 10 64 2
                tp 50 64 50
                tp 110 64 10
                tick
                shot corner.png
                tick 20
                shot later.png
                tp 210 64 10
                tick
                shot turned.png
                tp 310 64 10
                tick
                shot missing.png
                """);
        // Entering inner shows route's leave title and then inner's enter title. Leaving inner
        // shows nothing. Titles without their own times get 10 50 10, and & codes become the
        // colour and style tags.
        assertEquals(List.of("[title-times] 5 40 0", "[subtitle] Tall  {gray} grass {red}", "[title] Route 1 {yellow,bold}",
                "[title-times] 10 50 10", "[title] Bye {green}", "[title-times] 10 50 10", "[title] Inner",
                "[title-times] 5 40 0", "[subtitle] Tall  {gray} grass {red}", "[title] Route 1 {yellow,bold}",
                "[title-times] 10 50 10", "[title] Bye {green}"), lines.stream().filter(line -> line.startsWith("[title") || line.startsWith("[subtitle")).toList());
        // The image was normalised to 512 x 128 in its folder and sent with the title.
        assertEquals(512, ImageIO.read(config.resolve("textures/banner.png").toFile()).getWidth());
        assertTrue(has(lines, "[net] s2c cobblezones:zone_title"));

        // Shots are 2 pixels a GUI pixel. At (10, 20), 200 x 50, until 20 ticks have passed.
        BufferedImage corner = ImageIO.read(dir.resolve("corner.png").toFile());
        // The image covers GUI x 10..210 and y 20..70. Points just inside its corners are white,
        // and points just outside are sky.
        assertEquals(0xFFFFFFFF, corner.getRGB(2 * 12, 2 * 22));
        assertEquals(0xFFFFFFFF, corner.getRGB(2 * 208, 2 * 68));
        assertEquals(SKY, corner.getRGB(2 * 8, 2 * 22));
        assertEquals(SKY, corner.getRGB(2 * 212, 2 * 68));
        // The middle of the image is sky again once the 20 ticks have passed.
        assertEquals(SKY, ImageIO.read(dir.resolve("later.png").toFile()).getRGB(2 * 110, 2 * 45));
        // Centred on (240, 135), 1.5 times larger and turned upright: 75 wide, 300 tall.
        BufferedImage turned = ImageIO.read(dir.resolve("turned.png").toFile());
        // 200 x 50 scaled by 1.5 is 300 x 75. Rotated, it spans x 202.5..277.5 and y -15..285, so
        // x 205 is inside and x 195 is outside.
        assertEquals(0xFFFFFFFF, turned.getRGB(2 * 205, 2 * 135));
        assertEquals(0xFFFFFFFF, turned.getRGB(2 * 240, 2 * 5));
        assertEquals(SKY, turned.getRGB(2 * 195, 2 * 135));
        BufferedImage missing = ImageIO.read(dir.resolve("missing.png").toFile());
        // The whole row at GUI y 135, 960 shot pixels or 480 GUI pixels wide, is sky, so a missing
        // file draws nothing.
        assertTrue(java.util.stream.IntStream.range(0, 960).allMatch(x -> missing.getRGB(x, 270) == SKY));
    }
}

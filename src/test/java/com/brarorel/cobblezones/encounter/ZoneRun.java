package com.brarorel.cobblezones.encounter;

import com.brarorel.cobblezones.GameRun;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Makes zones in a first run with the wand commands (zone i: x 10+20i..20+20i, y 60..70, z 10..20), patches
// their JSON under zones/, then runs the script on the same game dir.
final class ZoneRun {
    private ZoneRun() {
    }

    /**
     * Arguments alternate zone name and JSON patch. Because i steps by 2, 10 * i moves 20 per
     * zone: the second zone (i = 2) spans x 30..40. An odd count fails on the last patch only
     * after the first run has already made the zones.
     */
    static List<String> run(Path dir, String script, String... zoneThenPatch) throws Exception {
        StringBuilder make = new StringBuilder();
        for (int i = 0; i < zoneThenPatch.length; i += 2) {
            int x = 10 + 10 * i;
            make.append("tp ").append(x).append(" 60 10\n/cobblezones pos1\ntp ").append(x + 10)
                    .append(" 70 20\n/cobblezones pos2\n/cobblezones create ").append(zoneThenPatch[i]).append('\n');
        }
        // The first run has to end before patching, so the second run starts from the patched
        // files.
        GameRun.run(dir, make.toString());
        for (int i = 0; i < zoneThenPatch.length; i += 2) {
            patch(dir.resolve("config/CobbleZones/zones/__global____" + zoneThenPatch[i] + ".json"), zoneThenPatch[i + 1]);
        }
        return GameRun.run(dir, script);
    }

    // Runs the start on standard input; once the script ran (a last `battle win` out of battle answers), adds the
    // file's text to the printed lines as "[file] ..." (stopping the game clears spawn_mode_entities.json).
    static List<String> readDuring(Path dir, String script, Path file) throws Exception {
        Process process = GameRun.start(dir);
        // The added `battle win` marks the end of the script. The script must not itself send one
        // out of battle, or the file is read and input closed too early.
        process.getOutputStream().write((script + "battle win\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().flush();
        // Destroys the game after 60 seconds so that readLine cannot block forever if the marker
        // line never comes.
        new Thread(() -> {
            try {
                process.waitFor(60, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            process.destroy();
        }).start();
        BufferedReader reader = process.inputReader();
        List<String> lines = new ArrayList<>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
            if (line.equals("[error] the player is not in a battle")) {
                lines.add("[file] " + Files.readString(file).replaceAll("\\s+", ""));
                // Closing standard input sends end of input once the file is read.
                process.getOutputStream().close();
            }
        }
        process.waitFor();
        return lines;
    }

    /**
     * Only top-level keys are replaced, each with its whole value; nested objects are not merged.
     */
    static void patch(Path file, String json) throws Exception {
        JsonObject object = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(entry -> object.add(entry.getKey(), entry.getValue()));
        Files.writeString(file, object.toString());
    }

    static long count(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).count();
    }
}

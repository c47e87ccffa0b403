package com.brarorel.cobblezones;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Runs the stand-in game's start (standin.Launch) as its own process on a game dir with a script.
public final class GameRun {
    private GameRun() {
    }

    public static List<String> run(Path gameDir, String script, String... options) throws IOException, InterruptedException {
        Path scriptFile = Files.createTempFile("script", ".txt");
        Files.writeString(scriptFile, script);
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launch",
                "--gamedir", gameDir.toString(), "--script", scriptFile.toString()));
        command.addAll(List.of(options));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor(2, TimeUnit.MINUTES);
        return output.lines().toList();
    }

    // The start with its console on standard input, for a test that acts between lines.
    public static Process start(Path gameDir, String... options) throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launch", "--gamedir", gameDir.toString()));
        command.addAll(List.of(options));
        return new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }

    public static boolean has(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }
}

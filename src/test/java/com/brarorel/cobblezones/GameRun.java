package com.brarorel.cobblezones;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

// Runs the stand-in game's start (standin.Launch) as its own process on a game dir with a script.
public final class GameRun {
    private GameRun() {
    }

    public static List<String> run(Path gameDir, String script, String... options) throws IOException {
        return run(false, gameDir, script, options);
    }

    // The same, with the log lines (standard error) among the printed ones.
    public static List<String> runWithLog(Path gameDir, String script, String... options) throws IOException {
        return run(true, gameDir, script, options);
    }

    private static List<String> run(boolean withLog, Path gameDir, String script, String... options) throws IOException {
        Path scriptFile = Files.createTempFile("script", ".txt");
        Files.writeString(scriptFile, script);
        List<String> all = new ArrayList<>(List.of("--script", scriptFile.toString()));
        all.addAll(List.of(options));
        Process process = start(withLog, gameDir, all.toArray(String[]::new));
        // Closing standard input ends the console, so the game runs only the script; reading
        // standard output to its end then waits for the process to finish.
        process.getOutputStream().close();
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
    }

    // The start with its console on standard input, for a test that acts between lines.
    public static Process start(Path gameDir, String... options) throws IOException {
        return start(false, gameDir, options);
    }

    private static Process start(boolean withLog, Path gameDir, String... options) throws IOException {
        // The same java binary and class path as the running tests let the game's start class load
        // from the test classes.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launch", "--gamedir", gameDir.toString()));
        command.addAll(List.of(options));
        ProcessBuilder builder = new ProcessBuilder(command);
        // Without the log, standard error goes to the test's own stream, so only standard output
        // comes back; with it, both streams are merged in the order written.
        return (withLog ? builder.redirectErrorStream(true) : builder.redirectError(ProcessBuilder.Redirect.INHERIT)).start();
    }

    public static boolean has(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }
}

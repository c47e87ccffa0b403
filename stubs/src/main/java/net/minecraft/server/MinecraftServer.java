// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer: a plain replacement, not the real class.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Gives its three worlds the seed plus 0, 1 and 2, where the game shares one seed; execute only
 * queues tasks until runTasks runs them.
 */
public class MinecraftServer implements Executor {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Path saveRoot;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final List<Runnable> tasks = new ArrayList<>();
    private int ticks;

    public MinecraftServer(Path saveRoot, long seed) {
        this.saveRoot = saveRoot;
        for (String dimension : new String[] {"overworld", "the_nether", "the_end"}) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", dimension));
            worlds.put(key, new class_3218(this, key, seed + worlds.size()));
        }
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // Runs the tasks queued so far, and those they queue.
    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }

    public void tickCount() {
        ticks++;
    }

    /**
     * Ignores its argument and returns the save folder.
     */
    public Path method_27050(class_5218 savePath) {
        return saveRoot;
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.client.MinecraftClient (intermediary class_310): a plain replacement, not the real class.
// The client of the one player: screen, player, world, options, renderers; the window's scaled size is 480 x 270.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_634 networkHandler = new class_634();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(class_3222 player, Path gameDir) {
        instance = this;
        field_1690 = new class_315(gameDir.resolve("options.txt"));
        field_1687 = new class_638(player);
        field_1724 = new class_746(field_1687, player);
    }

    public static class_310 method_1551() {
        return instance;
    }
    public class_634 method_1562() {
        return field_1724 == null ? null : networkHandler;
    }
    /**
     * Closing the screen leaves none open in this stub, whereas Minecraft opens the title screen
     * when no world is loaded and the death screen when the player is dead.
     */
    public void method_1507(class_437 screen) {
        class_437 previous = field_1755;
        if (previous != null) {
            previous.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            System.out.println("[screen] open " + screen.getClass().getSimpleName());
            screen.method_25423(this, WIDTH, HEIGHT);
        } else if (previous != null) {
            System.out.println("[screen] closed");
        }
    }
    public class_1060 method_1531() {
        return textureManager;
    }
    public class_1144 method_1483() {
        return soundManager;
    }
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // The client tick runs the queued tasks, and those they queue.
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}

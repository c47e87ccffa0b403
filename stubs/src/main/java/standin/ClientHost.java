// Part of the stand-in game (not Minecraft, Fabric or Cobblemon code): the client side of the stand-in game: class_310, its screens, key bindings, rendering and the console's GUI verbs.
package standin;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

public final class ClientHost {
    /**
     * The stub type declares no methods, unlike Minecraft's RenderTickCounter, which reports the
     * frame's tick delta, so every HUD callback here gets a counter with no timing to read.
     */
    private static final class_9779 TICK_COUNTER = new class_9779() {
    };
    private static double mouseX = -1;
    private static double mouseY = -1;

    private ClientHost() {
    }

    // The client of Game.player, with its options read from GAMEDIR/options.txt (before the entrypoints run).
    public static void start() {
        new class_310(Game.player, Game.gameDir);
    }

    // One client tick: the payloads received since the last tick, the queued tasks, then END_CLIENT_TICK.
    public static void tick() {
        class_310 client = class_310.method_1551();
        Payloads.S2C.deliverPending();
        client.runTasks();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(client);
        }
    }

    // Handles one console verb; false when the verb is not this part's.
    public static boolean verb(String verb, String[] args) {
        class_310 client = class_310.method_1551();
        switch (verb) {
            case "key" -> {
                class_3675.class_306 key = key(args[0]);
                if (client.field_1755 != null) {
                    client.field_1755.method_25404(key.method_1444(), 0, 0);
                } else {
                    class_304.method_1420(key);
                }
            }
            case "press" -> screen().method_25404(key(args[0]).method_1444(), 0, 0);
            case "type" -> {
                for (char chr : String.join(" ", args).toCharArray()) {
                    screen().method_25400(chr, 0);
                }
            }
            case "scroll" -> {
                mouseX = Double.parseDouble(args[0]);
                mouseY = Double.parseDouble(args[1]);
                screen().method_25401(mouseX, mouseY, 0.0D, Double.parseDouble(args[2]));
            }
            case "click" -> click(args);
            case "slide" -> slide(String.join(" ", List.of(args).subList(0, args.length - 1)), Double.parseDouble(args[args.length - 1]));
            case "screen" -> printScreen(client.field_1755);
            case "frame" -> frame();
            case "shot" -> shot(args[0]);
            default -> {
                return false;
            }
        }
        return true;
    }

    private static class_3675.class_306 key(String name) {
        class_3675.class_306 key = class_3675.method_15981(name);
        if (key.method_1444() < 0) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        return key;
    }

    private static class_437 screen() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return screen;
    }

    // One GUI frame as the game draws it: the HUD, then the open screen on top.
    private static class_332 drawGui() {
        class_332 context = new class_332();
        for (HudRenderCallback callback : HudRenderCallback.EVENT.listeners()) {
            callback.onHudRender(context, TICK_COUNTER);
        }
        class_437 screen = class_310.method_1551().field_1755;
        if (screen != null) {
            // The partial-tick delta is fixed at 0 here, while the game passes the frame's tick
            // delta when it renders the open screen.
            screen.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
        }
        return context;
    }

    private static void printScreen(class_437 screen) {
        if (screen == null) {
            System.out.println("[screen] none");
            return;
        }
        class_332 frame = drawGui();
        System.out.println("[screen] " + name(screen.getClass()) + " \"" + screen.method_25440().getString() + "\"");
        for (Map.Entry<class_339, Rectangle2D> drawn : frame.widgets.entrySet()) {
            class_339 widget = drawn.getKey();
            Rectangle2D at = drawn.getValue();
            System.out.printf(Locale.ROOT, "[screen]   %s \"%s\" %d %d %d %d%s%s%n", name(widget.getClass()), widget.method_25369().getString(),
                    Math.round(at.getX()), Math.round(at.getY()), Math.round(at.getWidth()), Math.round(at.getHeight()),
                    widget instanceof class_342 field ? " text=\"" + field.method_1882() + "\"" : "",
                    widget.field_22763 ? "" : " inactive");
        }
    }

    private static String name(Class<?> type) {
        return type.getSimpleName().isEmpty() ? name(type.getSuperclass()) : type.getSimpleName();
    }

    // click TEXT: the centre of where the first visible, active widget with TEXT in its message was drawn; click X Y [BUTTON].
    private static void click(String[] args) {
        class_437 screen = screen();
        int button = 0;
        if (args.length >= 2 && args[0].matches("-?[0-9.]+") && args[1].matches("-?[0-9.]+")) {
            mouseX = Double.parseDouble(args[0]);
            mouseY = Double.parseDouble(args[1]);
            button = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        } else {
            String text = String.join(" ", args).toLowerCase(Locale.ROOT);
            Rectangle2D at = find(widget -> widget.method_25369().getString().toLowerCase(Locale.ROOT).contains(text), "with \"" + text + "\"");
            mouseX = at.getCenterX();
            mouseY = at.getCenterY();
        }
        screen.method_25402(mouseX, mouseY, button);
        screen.method_25406(mouseX, mouseY, button);
    }

    // slide TEXT VALUE: a drag on the slider (its message starts with TEXT) to where VALUE lies on its track.
    private static void slide(String text, double value) {
        class_437 screen = screen();
        String prefix = text.toLowerCase(Locale.ROOT);
        class_339[] slider = new class_339[1];
        Rectangle2D at = find(widget -> widget instanceof class_357 && widget.method_25369().getString().toLowerCase(Locale.ROOT).startsWith(prefix)
                && (slider[0] = widget) != null, "slider \"" + text + "\"");
        double scale = at.getWidth() / slider[0].method_25368();
        mouseX = at.getX() + (4 + value * (slider[0].method_25368() - 8)) * scale;
        mouseY = at.getCenterY();
        screen.method_25402(mouseX, mouseY, 0);
        screen.method_25403(mouseX, mouseY, 0, 0.0D, 0.0D);
        screen.method_25406(mouseX, mouseY, 0);
    }

    private static Rectangle2D find(java.util.function.Predicate<class_339> test, String what) {
        for (Map.Entry<class_339, Rectangle2D> drawn : drawGui().widgets.entrySet()) {
            if (drawn.getKey().field_22764 && drawn.getKey().field_22763 && test.test(drawn.getKey())) {
                return drawn.getValue();
            }
        }
        throw new IllegalArgumentException("no visible, active widget " + what);
    }

    // One world frame: the world renderers draw; the boxes they drew are printed.
    private static void frame() {
        List<String> boxes = new ArrayList<>();
        class_4588 lines = (x1, y1, z1, x2, y2, z2, red, green, blue, alpha) -> boxes.add(String.format(Locale.ROOT,
                "[box] %.3f %.3f %.3f %.3f %.3f %.3f %.2f %.2f %.2f %.2f", x1, y1, z1, x2, y2, z2, red, green, blue, alpha));
        class_4587 matrices = new class_4587();
        class_4597 consumers = layer -> lines;
        WorldRenderContext context = new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() {
                return matrices;
            }

            @Override
            public class_4597 consumers() {
                return consumers;
            }
        };
        for (WorldRenderEvents.DebugRender listener : WorldRenderEvents.BEFORE_DEBUG_RENDER.listeners()) {
            listener.beforeDebugRender(context);
        }
        boxes.forEach(System.out::println);
        System.out.println("[frame] " + boxes.size() + " boxes");
    }

    // shot FILE.png (relative to the game dir): the GUI frame, 960 x 540 pixels (2 a GUI pixel).
    private static void shot(String file) {
        Path path = Game.gameDir.resolve(file);
        try {
            ImageIO.write(drawGui().image(), "png", path.toFile());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        System.out.println("[shot] " + file);
    }
}

// Part of the stand-in game (not Minecraft or Fabric code): what an integrated (singleplayer) Minecraft
// with Fabric Loader does at start and each tick: the server with its worlds, one player, the client,
// the mods' entrypoints, the command registration, then the console.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * boot must precede tick and stop, which read its static server: it builds the server and player,
 * starts the client, runs every main then every client entrypoint, then the command listeners.
 */
public final class Game {
    public static Path gameDir;
    public static MinecraftServer server;
    public static class_3222 player;
    private static boolean stopped;

    private Game() {
    }

    public static void boot(String modJsonText) throws Exception {
        gameDir = Loader.gameDir();
        long seed = Long.parseLong(System.getProperty("standin.seed", "1"));
        server = new MinecraftServer(gameDir.resolve("saves").resolve(System.getProperty("standin.world", "world")), seed);
        player = new class_3222(server.method_3847(class_1937.field_25179), "Player", UUID.fromString("00000000-0000-0000-0000-00000000c0b1"), seed);
        player.method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        player.method_51469().method_8649(player);
        server.method_3760().method_14571().add(player);
        ClientHost.start();

        JsonObject entrypoints = JsonParser.parseString(modJsonText).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            // Passes null where Fabric API passes the server's command registry access.
            callback.register(server.dispatcher, null, class_2170.class_5364.field_25419);
        }
    }

    public static void run() throws Exception {
        String script = System.getProperty("standin.script");
        Console.run(script == null ? null : Path.of(script));
        stop();
    }

    // One game tick: the server (its queued tasks, Cobblemon, the end-of-tick listeners), then the client.
    public static void tick() {
        server.tickCount();
        server.runTasks();
        CobblemonHost.serverTick();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
            listener.onEndTick(server);
        }
        server.runTasks();
        ClientHost.tick();
    }

    public static void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        for (ServerLifecycleEvents.ServerStopping listener : ServerLifecycleEvents.SERVER_STOPPING.listeners()) {
            listener.onServerStopping(server);
        }
        System.out.println("[server] stopped");
    }
}

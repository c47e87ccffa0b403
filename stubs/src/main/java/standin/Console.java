// Part of the stand-in game (not Minecraft code): the console that plays the player, one action a line
// (HOST.md "The console"). After each line the game runs one tick, unless the verb is `tick`.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Console {
    private Console() {
    }

    static void run(Path script) throws IOException {
        BufferedReader reader = script == null
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(script);
        String line;
        while ((line = reader.readLine()) != null) {
            String action = line.replaceAll("(^|\\s)#.*$", "").stripLeading();
            if (action.isBlank()) {
                continue;
            }
            System.err.println("> " + action);
            String[] words = action.trim().split("\\s+");
            String verb = words[0];
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            if (verb.equals("stop")) {
                return;
            }
            try {
                perform(action, verb, args);
            } catch (RuntimeException exception) {
                System.out.println("[error] " + action + ": " + exception);
                exception.printStackTrace();
            }
            if (!verb.equals("tick")) {
                Game.tick();
            }
        }
    }

    private static void perform(String action, String verb, String[] args) {
        class_3222 player = Game.player;
        class_3218 world = player.method_51469();
        if (action.startsWith("/")) {
            try {
                Game.server.dispatcher.execute(action.substring(1), player.method_5671());
            } catch (CommandSyntaxException exception) {
                System.out.println("[error] " + exception.getMessage());
            }
            return;
        }
        switch (verb) {
            case "suggest" -> {
                try {
                    String partial = action.substring(action.indexOf('/') + 1);
                    System.out.println("[suggest] " + String.join(", ", Game.server.dispatcher.suggest(partial, player.method_5671())));
                } catch (CommandSyntaxException exception) {
                    System.out.println("[error] " + exception.getMessage());
                }
            }
            case "op" -> player.permissionLevel = Integer.parseInt(args[0]);
            case "tick" -> {
                int count = args.length > 0 ? Integer.parseInt(args[0]) : 1;
                for (int index = 0; index < count; index++) {
                    Game.tick();
                }
            }
            case "tp" -> {
                class_3218 target = args.length > 3
                        ? Game.server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(args[3])))
                        : world;
                player.method_14251(target, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                        player.method_36454(), player.method_36455());
            }
            case "face" -> player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), switch (args[0]) {
                case "west" -> 90.0F;
                case "north" -> 180.0F;
                case "east" -> -90.0F;
                default -> 0.0F;
            }, 0.0F);
            case "hold", "offhand" -> {
                class_1799 stack = args[0].equals("air") ? class_1799.field_8037
                        : new class_1799(item(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
                player.setStackInHand(verb.equals("hold") ? class_1268.field_5808 : class_1268.field_5810, stack);
            }
            case "sneak" -> player.setSneaking(args[0].equals("on"));
            case "gamemode" -> player.spectator = args[0].equals("spectator");
            case "attack" -> {
                for (AttackBlockCallback callback : AttackBlockCallback.EVENT.listeners()) {
                    // The face is always UP here, where the game passes the face the player hit.
                    if (callback.interact(player, world, class_1268.field_5808, pos(args, 0), class_2350.UP) != class_1269.field_5811) {
                        break;
                    }
                }
            }
            case "use" -> {
                for (UseBlockCallback callback : UseBlockCallback.EVENT.listeners()) {
                    if (callback.interact(player, world, class_1268.field_5808, new class_3965(pos(args, 0))) != class_1269.field_5811) {
                        break;
                    }
                }
            }
            case "useitem" -> {
                for (UseItemCallback callback : UseItemCallback.EVENT.listeners()) {
                    if (callback.interact(player, world, class_1268.field_5808).method_5467() != class_1269.field_5811) {
                        break;
                    }
                }
            }
            case "fill" -> {
                class_2338 from = pos(args, 0);
                class_2338 to = pos(args, 3);
                class_2248 block = class_7923.block(args[6]);
                if (block == null) {
                    throw new IllegalArgumentException("unknown block " + args[6]);
                }
                for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++) {
                    for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++) {
                        for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++) {
                            world.setBlock(new class_2338(x, y, z), block);
                        }
                    }
                }
            }
            case "time" -> world.setTimeOfDay(Long.parseLong(args[0]));
            case "weather" -> world.setWeather(!args[0].equals("clear"), args[0].equals("thunder"));
            case "biome" -> world.setBiome(class_2960.method_12829(args[0]));
            case "entities" -> {
                for (class_1297 entity : world.entities()) {
                    System.out.println("[entity] " + entity.describe());
                }
            }
            default -> {
                if (!ClientHost.verb(verb, args) && !CobblemonHost.verb(verb, args) && !FishingHost.verb(verb, args)
                        && !CobbleNavHost.verb(verb, args)) {
                    System.out.println("[error] unknown verb: " + verb);
                }
            }
        }
    }

    private static class_1792 item(String id) {
        class_2960 identifier = class_2960.method_12829(id);
        if (identifier == null || !class_7923.field_41178.method_10250(identifier)) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return class_7923.field_41178.method_10223(identifier);
    }

    private static class_2338 pos(String[] args, int from) {
        return new class_2338(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }
}

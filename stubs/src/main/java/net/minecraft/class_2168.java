// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.ServerCommandSource (intermediary class_2168): a plain replacement, not the real class.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9213(class_2561 message) {
        System.out.println("[chat] " + message.getString());
    }

    /**
     * broadcastToOps is ignored and feedback always prints, while Minecraft can skip silent
     * sources and tell operators.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        System.out.println("[chat] " + feedbackSupplier.get().getString());
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }
}

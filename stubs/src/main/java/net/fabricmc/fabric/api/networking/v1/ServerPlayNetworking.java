// Stand-in for Fabric API's net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking: a plain replacement, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class ServerPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        throw new UnsupportedOperationException();
    }
    public static void send(class_3222 player, class_8710 payload) {
        throw new UnsupportedOperationException();
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, ServerPlayNetworking.Context context);
    }
    public interface Context {
        MinecraftServer server();
        class_3222 player();
    }
}

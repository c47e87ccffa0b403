// Stand-in for Fabric API's net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking: a plain replacement, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import standin.Game;
import standin.Payloads;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        // This Context gives the stub's single server and player for every payload, while Fabric
        // gives the sender's.
        Context context = new Context() {
            @Override
            public MinecraftServer server() {
                return Game.server;
            }

            @Override
            public class_3222 player() {
                return Game.player;
            }
        };
        return Payloads.C2S.receiver(type, payload -> handler.receive((T) payload, context));
    }
    // The one player is the stand-in client's: the payload goes to it.
    public static void send(class_3222 player, class_8710 payload) {
        Payloads.S2C.send(payload);
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, ServerPlayNetworking.Context context);
    }
    public interface Context {
        MinecraftServer server();
        class_3222 player();
    }
}

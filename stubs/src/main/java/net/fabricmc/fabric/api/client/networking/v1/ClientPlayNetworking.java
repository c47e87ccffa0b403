// Stand-in for Fabric API's net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: a plain replacement, not the real class.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class ClientPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        throw new UnsupportedOperationException();
    }
    public static void send(class_8710 payload) {
        throw new UnsupportedOperationException();
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, ClientPlayNetworking.Context context);
    }
    public interface Context {
        class_310 client();
    }
}

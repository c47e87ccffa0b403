// Stand-in for Fabric API's net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: a plain replacement, not the real class.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import standin.Payloads;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        return Payloads.S2C.receiver(type, payload -> handler.receive((T) payload, class_310::method_1551));
    }
    public static void send(class_8710 payload) {
        Payloads.C2S.send(payload);
    }
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, ClientPlayNetworking.Context context);
    }
    /**
     * Fabric's Context also has player() and responseSender(); this stub's has only client().
     */
    public interface Context {
        class_310 client();
    }
}

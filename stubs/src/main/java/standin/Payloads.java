// Part of the stand-in game (not Fabric API code): the play payload types of one direction with their codecs and
// receivers. A send encodes the payload with its registered codec into a byte buffer, prints "[net] ...", decodes
// it again and hands the decoded payload to the other side's receiver.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Only the play phase is kept; Fabric's PayloadTypeRegistry also has registries for the
 * configuration phase.
 */
public final class Payloads implements PayloadTypeRegistry<class_9129> {
    public static final Payloads S2C = new Payloads("s2c");
    public static final Payloads C2S = new Payloads("c2s");

    private final String side;
    private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new HashMap<>();
    private final Map<class_2960, Consumer<class_8710>> receivers = new HashMap<>();
    private final List<class_8710> pending = new ArrayList<>();

    private Payloads(String side) {
        this.side = side;
    }

    @Override
    public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
        }
        return new class_8710.class_9155<>(id, codec);
    }

    // False when the id already had a receiver (as Fabric answers).
    public boolean receiver(class_8710.class_9154<?> id, Consumer<class_8710> receiver) {
        return receivers.putIfAbsent(id.id(), receiver) == null;
    }

    // Encodes and decodes the payload; c2s payloads reach the server receiver at once, s2c ones wait for the client tick.
    @SuppressWarnings("unchecked")
    public void send(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for " + side);
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        System.out.println("[net] " + side + " " + id + " " + buf.readableBytes());
        class_8710 decoded = codec.decode(buf);
        if (this == C2S) {
            deliver(decoded);
        } else {
            pending.add(decoded);
        }
    }

    // The client tick: receives the payloads sent to it since the last one.
    public void deliverPending() {
        List<class_8710> received = new ArrayList<>(pending);
        pending.clear();
        received.forEach(this::deliver);
    }

    private void deliver(class_8710 payload) {
        Consumer<class_8710> receiver = receivers.get(payload.method_56479().id());
        if (receiver != null) {
            receiver.accept(payload);
        }
    }
}

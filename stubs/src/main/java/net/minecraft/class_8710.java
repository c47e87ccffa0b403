// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.CustomPayload (intermediary class_8710): a plain replacement, not the real class.
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();
    public record class_9154<T extends class_8710>(class_2960 id) {
    }
    public record class_9155<B, T extends class_8710>(class_8710.class_9154<T> id, class_9139<B, T> codec) {
    }
}

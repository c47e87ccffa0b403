// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketDecoder (intermediary class_9141): a plain replacement, not the real class.
package net.minecraft;

public interface class_9141<B, V> {
    V decode(B buf);
}

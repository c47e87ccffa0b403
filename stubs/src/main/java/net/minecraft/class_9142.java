// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketEncoder (intermediary class_9142): a plain replacement, not the real class.
package net.minecraft;

public interface class_9142<O, T> {
    void encode(O buf, T value);
}

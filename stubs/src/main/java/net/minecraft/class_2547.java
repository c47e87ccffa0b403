// Stand-in for Minecraft 1.21.1's net.minecraft.network.listener.PacketListener (intermediary class_2547): a plain replacement, not the real class.
package net.minecraft;

public interface class_2547 {
}

// Stand-in for Minecraft 1.21.1's net.minecraft.network.listener.ClientPlayPacketListener (intermediary class_2602): a plain replacement, not the real class.
package net.minecraft;

public interface class_2602 extends class_2547 {
}

// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.Packet (intermediary class_2596): a plain replacement, not the real class.
package net.minecraft;

public interface class_2596<T extends class_2547> {
    // The console line that shows this packet on the client.
    String describe();
}

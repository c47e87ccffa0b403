// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): a plain replacement, not the real class.
package net.minecraft;

public class class_3244 extends class_8609 {
}

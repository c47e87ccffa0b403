// Stand-in for Minecraft 1.21.1's net.minecraft.network.RegistryByteBuf (intermediary class_9129): a plain replacement, not the real class.
package net.minecraft;

public class class_9129 extends class_2540 {
}

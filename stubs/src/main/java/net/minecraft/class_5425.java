// Stand-in for Minecraft 1.21.1's net.minecraft.world.ServerWorldAccess (intermediary class_5425): a plain replacement, not the real class.
package net.minecraft;

public interface class_5425 extends class_1936 {
}

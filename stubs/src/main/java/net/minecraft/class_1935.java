// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemConvertible (intermediary class_1935): a plain replacement, not the real class.
package net.minecraft;

public interface class_1935 {
}

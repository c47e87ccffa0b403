// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Selectable (intermediary class_6379): a plain replacement, not the real class.
package net.minecraft;

public interface class_6379 {
}

// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.narration.NarrationMessageBuilder (intermediary class_6382): a plain replacement, not the real class.
package net.minecraft;

public interface class_6382 {
}

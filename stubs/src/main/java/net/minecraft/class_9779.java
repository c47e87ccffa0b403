// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.RenderTickCounter (intermediary class_9779): a plain replacement, not the real class.
package net.minecraft;

/**
 * Declares none of the game's RenderTickCounter methods, such as the tick delta.
 */
public interface class_9779 {
}

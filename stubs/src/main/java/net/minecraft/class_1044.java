// Stand-in for Minecraft 1.21.1's net.minecraft.client.texture.AbstractTexture (intermediary class_1044): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_1044 {
}

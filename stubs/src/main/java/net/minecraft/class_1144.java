// Stand-in for Minecraft 1.21.1's net.minecraft.client.sound.SoundManager (intermediary class_1144): a plain replacement, not the real class.
package net.minecraft;

public class class_1144 {
}

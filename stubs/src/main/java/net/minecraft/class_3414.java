// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundEvent (intermediary class_3414): a plain replacement, not the real class.
package net.minecraft;

public record class_3414(String id) {
}

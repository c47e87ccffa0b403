// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundCategory (intermediary class_3419): a plain replacement, not the real class.
package net.minecraft;

public enum class_3419 {
    field_15248;
}

// Stand-in for Minecraft 1.21.1's net.minecraft.world.LocalDifficulty (intermediary class_1266): a plain replacement, not the real class.
package net.minecraft;

public class class_1266 {
}

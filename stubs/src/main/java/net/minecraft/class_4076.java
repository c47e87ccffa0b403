// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkSectionPos (intermediary class_4076): a plain replacement, not the real class.
package net.minecraft;

public class class_4076 {
    public static int method_18675(int coord) {
        return coord >> 4;
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkPos (intermediary class_1923): a plain replacement, not the real class.
package net.minecraft;

public class class_1923 {
    public static long method_8331(int chunkX, int chunkZ) {
        return (long) chunkX & 4294967295L | ((long) chunkZ & 4294967295L) << 32;
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkPos (intermediary class_1923): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1923 {
    public static long method_8331(int chunkX, int chunkZ) {
        throw new UnsupportedOperationException();
    }
}

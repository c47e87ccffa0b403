// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkSectionPos (intermediary class_4076): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_4076 {
    public static int method_18675(int coord) {
        throw new UnsupportedOperationException();
    }
}

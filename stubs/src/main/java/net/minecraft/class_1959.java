// Stand-in for Minecraft 1.21.1's net.minecraft.world.biome.Biome (intermediary class_1959): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_1959 {
    public class_1959.class_1963 method_48162(class_2338 pos) {
        throw new UnsupportedOperationException();
    }
    public enum class_1963 {
        field_9383;
    }
}

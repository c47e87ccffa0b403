// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registry (intermediary class_2378): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_2378<T> {
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        throw new UnsupportedOperationException();
    }
    class_2960 method_10221(T value);
    T method_10223(class_2960 id);
    boolean method_10250(class_2960 id);
}

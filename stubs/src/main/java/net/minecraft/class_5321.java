// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryKey (intermediary class_5321): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_5321<T> {
    public class_2960 method_29177() {
        throw new UnsupportedOperationException();
    }
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        throw new UnsupportedOperationException();
    }
}

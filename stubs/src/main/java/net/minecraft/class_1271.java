// Stand-in for Minecraft 1.21.1's net.minecraft.util.TypedActionResult (intermediary class_1271): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1271<T> {
    public static <T> class_1271<T> method_22430(T data) {
        throw new UnsupportedOperationException();
    }
    public static <T> class_1271<T> method_22431(T data) {
        throw new UnsupportedOperationException();
    }
    public static <T> class_1271<T> method_22427(T data) {
        throw new UnsupportedOperationException();
    }
}

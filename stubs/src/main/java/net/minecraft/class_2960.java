// Stand-in for Minecraft 1.21.1's net.minecraft.util.Identifier (intermediary class_2960): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_2960 {
    public static class_2960 method_60655(String namespace, String path) {
        throw new UnsupportedOperationException();
    }
    public static class_2960 method_12829(String id) {
        throw new UnsupportedOperationException();
    }
    public String method_12836() {
        throw new UnsupportedOperationException();
    }
    public String method_12832() {
        throw new UnsupportedOperationException();
    }
}

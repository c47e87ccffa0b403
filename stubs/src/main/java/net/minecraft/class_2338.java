// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.BlockPos (intermediary class_2338): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
    }
    public static final class_2338 field_10980 = null;
    public static class_2338 method_49637(double x, double y, double z) {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_10084() {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_10086(int distance) {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_10074() {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_10087(int distance) {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_10079(class_2350 direction, int distance) {
        throw new UnsupportedOperationException();
    }
    protected class_2338() {
    }
}

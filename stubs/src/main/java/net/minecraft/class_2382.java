// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Vec3i (intermediary class_2382): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_2382 {
    public int method_10263() {
        throw new UnsupportedOperationException();
    }
    public int method_10264() {
        throw new UnsupportedOperationException();
    }
    public int method_10260() {
        throw new UnsupportedOperationException();
    }
    public double method_10262(class_2382 other) {
        throw new UnsupportedOperationException();
    }
}

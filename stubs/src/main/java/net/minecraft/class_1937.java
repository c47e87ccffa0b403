// Stand-in for Minecraft 1.21.1's net.minecraft.world.World (intermediary class_1937): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = null;
    public final class_5819 field_9229 = null;
    public class_5321<class_1937> method_27983() {
        throw new UnsupportedOperationException();
    }
    public long method_8532() {
        throw new UnsupportedOperationException();
    }
    public boolean method_8419() {
        throw new UnsupportedOperationException();
    }
    public boolean method_8546() {
        throw new UnsupportedOperationException();
    }
    public class_2680 method_8320(class_2338 pos) {
        throw new UnsupportedOperationException();
    }
    public class_3610 method_8316(class_2338 pos) {
        throw new UnsupportedOperationException();
    }
    public class_6880<class_1959> method_23753(class_2338 pos) {
        throw new UnsupportedOperationException();
    }
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        throw new UnsupportedOperationException();
    }
    public boolean method_8608() {
        throw new UnsupportedOperationException();
    }
    public boolean method_8649(class_1297 entity) {
        throw new UnsupportedOperationException();
    }
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        throw new UnsupportedOperationException();
    }
    public class_1266 method_8404(class_2338 pos) {
        throw new UnsupportedOperationException();
    }
}

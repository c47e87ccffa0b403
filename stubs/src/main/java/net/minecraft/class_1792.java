// Stand-in for Minecraft 1.21.1's net.minecraft.item.Item (intermediary class_1792): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1792 implements class_1935 {
    public class_1792(class_1792.class_1793 settings) {
    }
    public int method_7882() {
        throw new UnsupportedOperationException();
    }
    protected class_1792() {
    }
    public static class class_1793 {
        public class_1793() {
        }
        public class_1792.class_1793 method_7889(int maxCount) {
            throw new UnsupportedOperationException();
        }
    }
}

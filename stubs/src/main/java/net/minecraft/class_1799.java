// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemStack (intermediary class_1799): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class class_1799 {
    public class_1799(class_1935 item) {
    }
    public class_1799(class_1935 item, int count) {
    }
    public static final class_1799 field_8037 = null;
    public boolean method_31574(class_1792 item) {
        throw new UnsupportedOperationException();
    }
    public boolean method_7960() {
        throw new UnsupportedOperationException();
    }
    public int method_7947() {
        throw new UnsupportedOperationException();
    }
    protected class_1799() {
    }
}

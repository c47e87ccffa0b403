// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.KeyBinding (intermediary class_304): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_304 {
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
    }
    public boolean method_1436() {
        throw new UnsupportedOperationException();
    }
    public void method_1422(class_3675.class_306 boundKey) {
        throw new UnsupportedOperationException();
    }
    public static void method_1426() {
        throw new UnsupportedOperationException();
    }
    protected class_304() {
    }
}

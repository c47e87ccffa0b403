// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.DrawContext (intermediary class_332): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_332 {
    public void method_44379(int x1, int y1, int x2, int y2) {
        throw new UnsupportedOperationException();
    }
    public void method_44380() {
        throw new UnsupportedOperationException();
    }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        throw new UnsupportedOperationException();
    }
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        throw new UnsupportedOperationException();
    }
    public int method_51421() {
        throw new UnsupportedOperationException();
    }
    public int method_51443() {
        throw new UnsupportedOperationException();
    }
    public class_4587 method_51448() {
        throw new UnsupportedOperationException();
    }
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        throw new UnsupportedOperationException();
    }
}

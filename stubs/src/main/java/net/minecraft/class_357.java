// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.SliderWidget (intermediary class_357): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_357 extends class_339 {
    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
    }
    protected double field_22753;
    protected abstract void method_25346();
    protected abstract void method_25344();
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        throw new UnsupportedOperationException();
    }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        throw new UnsupportedOperationException();
    }
    public void method_47399(class_6382 builder) {
        throw new UnsupportedOperationException();
    }
    protected class_357() {
    }
}

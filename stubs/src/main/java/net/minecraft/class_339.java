// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.ClickableWidget (intermediary class_339): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_339 implements class_364, class_8021 {
    public class_339(int x, int y, int width, int height, class_2561 message) {
    }
    public boolean field_22763;
    public boolean field_22764;
    protected int field_22758;
    protected int field_22759;
    protected boolean method_25361(double mouseX, double mouseY) {
        throw new UnsupportedOperationException();
    }
    public boolean method_49606() {
        throw new UnsupportedOperationException();
    }
    public class_2561 method_25369() {
        throw new UnsupportedOperationException();
    }
    public void method_25355(class_2561 message) {
        throw new UnsupportedOperationException();
    }
    public void method_25354(class_1144 soundManager) {
        throw new UnsupportedOperationException();
    }
    protected void method_37021(class_6382 builder) {
        throw new UnsupportedOperationException();
    }
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
    protected abstract void method_47399(class_6382 builder);
    protected class_339() {
    }
}

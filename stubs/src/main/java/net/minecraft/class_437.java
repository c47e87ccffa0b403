// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.Screen (intermediary class_437): a plain replacement, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screen's widgets in two plain lists that method_37063 fills and method_37067 empties,
 * so method_25423 and method_41843 rebuild them through method_25426; the background is one flat
 * translucent fill with no blur, unlike the game's menu blur.
 */
public abstract class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25395(null);
        method_25426();
    }

    protected void method_41843() {
        method_37067();
        method_25395(null);
        method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    // In a world the game darkens what is behind the screen.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        drawables.add(drawableElement);
        children.add(drawableElement);
        return drawableElement;
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25422() {
        return true;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public void method_25432() {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}

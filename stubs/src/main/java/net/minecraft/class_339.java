// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.ClickableWidget (intermediary class_339): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x;
    private int y;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    private boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    // Also tells the draw context where the widget was drawn (for the console's click).
    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        hovered = context.scissorContains(mouseX, mouseY) && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
        context.widgetDrawn(this, x, y, field_22758, field_22759);
    }

    @Override
    public int method_46426() {
        return x;
    }
    @Override
    public int method_46427() {
        return y;
    }
    public void method_46421(int x) {
        this.x = x;
    }
    public void method_46419(int y) {
        this.y = y;
    }
    public int method_25368() {
        return field_22758;
    }
    public void method_25358(int width) {
        this.field_22758 = width;
    }
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }
    public boolean method_49606() {
        return hovered;
    }
    public class_2561 method_25369() {
        return message;
    }
    public void method_25355(class_2561 message) {
        this.message = message;
    }
    // Button clicks make no sound here.
    public void method_25354(class_1144 soundManager) {
    }
    /**
     * Adds nothing to the builder in this stub, unlike Minecraft, where it puts the widget's
     * narration message as the title part and, for an active widget, adds a usage hint.
     */
    protected void method_37021(class_6382 builder) {
    }
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
    protected abstract void method_47399(class_6382 builder);

    protected void onClick(double mouseX, double mouseY) {
    }

    protected void onRelease(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && field_22764 && button == 0 && method_25361(mouseX, mouseY)) {
            method_25354(class_310.method_1551().method_1483());
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            onRelease(mouseX, mouseY);
            return true;
        }
        return false;
    }
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0) {
            onDrag(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }
    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }
    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }
    @Override
    public boolean method_25370() {
        return focused;
    }
}

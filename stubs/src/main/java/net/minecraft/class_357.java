// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.SliderWidget (intermediary class_357): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }
    protected abstract void method_25346();
    protected abstract void method_25344();

    // Track, handle (8 px) at the value, centred message.
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int left = method_46426();
        int top = method_46427();
        context.method_25294(left, top, left + field_22758, top + field_22759, 0xFF000000);
        context.method_25294(left + 1, top + 1, left + field_22758 - 1, top + field_22759 - 1, 0xFF3C3C3C);
        int handle = left + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(handle, top, handle + 8, top + field_22759, method_49606() || method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27534(textRenderer, method_25369(), left + field_22758 / 2, top + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (method_25370() && (keyCode == 263 || keyCode == 262)) {
            setValue(field_22753 + (keyCode == 263 ? -1.0D : 1.0D) / (field_22758 - 8));
            return true;
        }
        return false;
    }

    /**
     * Adds no narration, whereas Minecraft narrates the slider's message and, when it is focused,
     * how to move it.
     */
    public void method_47399(class_6382 builder) {
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        setValue((mouseX - (method_46426() + 4)) / (field_22758 - 8));
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
        setValue((mouseX - (method_46426() + 4)) / (field_22758 - 8));
    }

    private void setValue(double value) {
        double previous = field_22753;
        field_22753 = Math.max(0.0D, Math.min(1.0D, value));
        if (previous != field_22753) {
            method_25344();
        }
        method_25346();
    }
}

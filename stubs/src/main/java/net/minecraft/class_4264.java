// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.PressableWidget (intermediary class_4264): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }
    public abstract void method_25306();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        method_25306();
    }

    // A plain button: border, face, centred label.
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int left = method_46426();
        int top = method_46427();
        context.method_25294(left, top, left + field_22758, top + field_22759, method_49606() ? 0xFFFFFFFF : 0xFF000000);
        context.method_25294(left + 1, top + 1, left + field_22758 - 1, top + field_22759 - 1, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27534(textRenderer, method_25369(), left + field_22758 / 2, top + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (field_22763 && field_22764 && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            method_25354(class_310.method_1551().method_1483());
            method_25306();
            return true;
        }
        return false;
    }
}

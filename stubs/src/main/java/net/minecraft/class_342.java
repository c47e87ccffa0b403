// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.TextFieldWidget (intermediary class_342): a plain replacement, not the real class.
// The cursor stays at the end: typing appends, backspace deletes the last character.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }
    public String method_1882() {
        return text;
    }
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            changed();
        }
    }
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    private void changed() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    private boolean isActive() {
        // Checks the widget's active flag where Minecraft's field checks its own editable flag.
        return field_22764 && method_25370() && field_22763;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!isActive() || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        if (text.length() < maxLength) {
            text = text + chr;
            changed();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!isActive()) {
            return false;
        }
        // Only backspace is handled, whereas Minecraft's field also moves the cursor and handles
        // delete, home, end and the clipboard shortcuts.
        if (keyCode == 259) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
                changed();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int left = method_46426();
        int top = method_46427();
        context.method_25294(left, top, left + field_22758, top + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(left + 1, top + 1, left + field_22758 - 1, top + field_22759 - 1, 0xFF000000);
        int textY = top + (field_22759 - 8) / 2;
        if (text.isEmpty() && placeholder != null) {
            context.method_27535(textRenderer, placeholder, left + 4, textY, 0xFF707070);
        } else {
            String shown = textRenderer.method_27523(text + (method_25370() ? "_" : ""), field_22758 - 8);
            context.method_25303(textRenderer, shown, left + 4, textY, 0xFFE0E0E0);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}

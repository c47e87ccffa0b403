// Stand-in for Minecraft 1.21.1's net.minecraft.text.MutableText (intermediary class_5250): a plain replacement, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public String describe() {
        String styleText = style.toString();
        StringBuilder builder = new StringBuilder(text.isEmpty() || styleText.isEmpty() ? text : text + " {" + styleText + "}");
        for (class_2561 sibling : siblings) {
            builder.append(builder.length() > 0 ? " " : "").append(sibling.describe());
        }
        return builder.toString();
    }
}

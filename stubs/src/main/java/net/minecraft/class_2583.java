// Stand-in for Minecraft 1.21.1's net.minecraft.text.Style (intermediary class_2583): a plain replacement, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, List.of());

    private final class_124 color;
    private final List<class_124> modifiers;

    private class_2583(class_124 color, List<class_124> modifiers) {
        this.color = color;
        this.modifiers = modifiers;
    }

    public class_2583 method_27706(class_124 formatting) {
        if (formatting.method_543()) {
            return new class_2583(formatting, modifiers);
        }
        List<class_124> added = new ArrayList<>(modifiers);
        if (!added.contains(formatting)) {
            added.add(formatting);
        }
        return new class_2583(color, added);
    }

    // "yellow,bold", or "" for the empty style.
    @Override
    public String toString() {
        // The game's Style.toString prints a braced list of its properties instead.
        List<String> names = new ArrayList<>();
        if (color != null) {
            names.add(color.displayName());
        }
        modifiers.forEach(modifier -> names.add(modifier.displayName()));
        return String.join(",", names);
    }
}

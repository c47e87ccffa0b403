// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.KeyBinding (intermediary class_304): a plain replacement, not the real class.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private class_3675.class_306 boundKey;
    private int timesPressed;

    /**
     * The type and category arguments are ignored, so every binding is a keyboard key, whereas
     * Minecraft keeps the type for mouse buttons and the category for grouping.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = class_3675.method_15985(code, -1);
        KEYS_BY_ID.put(translationKey, this);
        KEY_TO_BINDINGS.put(boundKey, this);
    }

    // onKeyPressed: a press of the key counts for the binding bound to it.
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 boundKey) {
        this.boundKey = boundKey;
    }

    public static void method_1426() {
        KEY_TO_BINDINGS.clear();
        for (class_304 binding : KEYS_BY_ID.values()) {
            KEY_TO_BINDINGS.put(binding.boundKey, binding);
        }
    }

    public class_2561 method_16007() {
        return boundKey.method_27445();
    }

    // getTranslationKey
    public String method_1431() {
        return translationKey;
    }

    // getBoundKeyTranslationKey
    public String method_1428() {
        return boundKey.method_1441();
    }

    public static Collection<class_304> all() {
        return KEYS_BY_ID.values();
    }
}

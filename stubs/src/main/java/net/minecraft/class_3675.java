// Stand-in for Minecraft 1.21.1's net.minecraft.client.util.InputUtil (intermediary class_3675): a plain replacement, not the real class.
// Keys are GLFW key codes named "key.keyboard.<name>" as in the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class class_3675 {
    private static final Map<String, Integer> CODES = new LinkedHashMap<>();

    static {
        for (char letter = 'a'; letter <= 'z'; letter++) {
            CODES.put(String.valueOf(letter), 65 + letter - 'a');
        }
        for (char digit = '0'; digit <= '9'; digit++) {
            CODES.put(String.valueOf(digit), (int) digit);
        }
        String[] named = {"space", "32", "escape", "256", "enter", "257", "tab", "258", "backspace", "259", "insert", "260",
            "delete", "261", "right", "262", "left", "263", "down", "264", "up", "265", "page.up", "266", "page.down", "267",
            "home", "268", "end", "269", "left.shift", "340", "left.control", "341", "left.alt", "342"};
        for (int index = 0; index < named.length; index += 2) {
            CODES.put(named[index], Integer.parseInt(named[index + 1]));
        }
        for (int f = 1; f <= 12; f++) {
            CODES.put("f" + f, 289 + f);
        }
    }

    public static final class class_306 {
        private final String name;
        private final int code;

        private class_306(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public int method_1444() {
            return code;
        }

        // The game shows a printable key by its character, upper-cased, and the others by their English name.
        public class_2561 method_27445() {
            if (name.length() == 1) {
                return class_2561.method_43470(name.toUpperCase(Locale.ROOT));
            }
            StringBuilder words = new StringBuilder();
            for (String word : name.split("\\.")) {
                words.append(words.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            return class_2561.method_43470(words.toString());
        }

        // getTranslationKey
        public String method_1441() {
            return "key.keyboard." + name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof class_306 key && key.code == code;
        }

        @Override
        public int hashCode() {
            return code;
        }
    }

    public enum class_307 {
        field_1668;
    }

    /**
     * Only the codes in the table are known, so any other code, such as a keypad key, gives the
     * unknown key with code -1, whereas Minecraft knows every GLFW key.
     */
    public static class_306 method_15985(int keyCode, int scanCode) {
        for (Map.Entry<String, Integer> entry : CODES.entrySet()) {
            if (entry.getValue() == keyCode) {
                return new class_306(entry.getKey(), keyCode);
            }
        }
        return new class_306("unknown", -1);
    }

    // fromTranslationKey: "key.keyboard.o" (or the console's plain "o") to its key; unknown names give the unknown key.
    public static class_306 method_15981(String translationKey) {
        String name = translationKey.toLowerCase(Locale.ROOT).replaceFirst("^key\\.keyboard\\.", "");
        Integer code = CODES.get(name);
        return code == null ? new class_306("unknown", -1) : new class_306(name, code);
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.util.Formatting (intermediary class_124): a plain replacement, not the real class.
package net.minecraft;

public enum class_124 {
    field_1074('0', true), field_1058('1', true), field_1077('2', true), field_1062('3', true), field_1079('4', true),
    field_1064('5', true), field_1065('6', true), field_1080('7', true), field_1063('8', true), field_1078('9', true),
    field_1060('a', true), field_1075('b', true), field_1061('c', true), field_1076('d', true), field_1054('e', true),
    field_1068('f', true), field_1051('k', false), field_1067('l', false), field_1055('m', false), field_1073('n', false),
    field_1056('o', false), field_1070('r', false);

    private static final String[] NAMES = {"black", "dark_blue", "dark_green", "dark_aqua", "dark_red", "dark_purple", "gold",
            "gray", "dark_gray", "blue", "green", "aqua", "red", "light_purple", "yellow", "white", "obfuscated", "bold",
            "strikethrough", "underline", "italic", "reset"};

    private final char code;
    private final boolean color;

    class_124(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    /**
     * Case-sensitive here, so 'A' gives null, while Minecraft lowercases the code first.
     */
    public static class_124 method_544(char code) {
        for (class_124 formatting : values()) {
            if (formatting.code == code) {
                return formatting;
            }
        }
        return null;
    }

    public boolean method_543() {
        return color;
    }

    public String displayName() {
        return NAMES[ordinal()];
    }
}

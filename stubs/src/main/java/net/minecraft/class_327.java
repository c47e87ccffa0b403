// Stand-in for Minecraft 1.21.1's net.minecraft.client.font.TextRenderer (intermediary class_327): a plain replacement, not the real class.
// A fixed-width font: 6 px a character, 9 px a line.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public String method_27523(String text, int width) {
        return text.substring(0, Math.max(0, Math.min(text.length(), width / 6)));
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }
}

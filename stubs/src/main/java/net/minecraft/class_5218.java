// Stand-in for Minecraft 1.21.1's net.minecraft.util.WorldSavePath (intermediary class_5218): a plain replacement, not the real class.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218();
}

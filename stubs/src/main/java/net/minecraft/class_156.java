// Stand-in for Minecraft 1.21.1's net.minecraft.util.Util (intermediary class_156): a plain replacement, not the real class.
package net.minecraft;

public class class_156 {
    public static long method_658() {
        return System.nanoTime() / 1000000L;
    }
}

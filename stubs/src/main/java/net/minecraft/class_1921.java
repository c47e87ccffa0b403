// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.RenderLayer (intermediary class_1921): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_1921 {
    private static final class_1921 LINES = new class_1921() {
    };

    public static class_1921 method_23594() {
        return LINES;
    }
}

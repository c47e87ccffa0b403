// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.Widget (intermediary class_8021): a plain replacement, not the real class.
package net.minecraft;

public interface class_8021 {
    /**
     * Only the x and y getters; the game's Widget also has width, height and setters.
     */
    int method_46426();
    int method_46427();
}

// Stand-in for Minecraft 1.21.1's net.minecraft.text.Text (intermediary class_2561): a plain replacement, not the real class.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    // The text with the style of each styled part: "Route 1 {yellow,bold}".
    String describe();
}

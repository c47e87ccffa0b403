// Stand-in for Minecraft 1.21.1's net.minecraft.text.Text (intermediary class_2561): a plain replacement, not the real class.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) {
        throw new UnsupportedOperationException();
    }
    static class_5250 method_43473() {
        throw new UnsupportedOperationException();
    }
    String getString();
}

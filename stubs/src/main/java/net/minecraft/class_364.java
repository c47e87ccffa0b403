// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Element (intermediary class_364): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        throw new UnsupportedOperationException();
    }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        throw new UnsupportedOperationException();
    }
    default boolean method_25406(double mouseX, double mouseY, int button) {
        throw new UnsupportedOperationException();
    }
}

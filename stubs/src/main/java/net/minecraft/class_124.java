// Stand-in for Minecraft 1.21.1's net.minecraft.util.Formatting (intermediary class_124): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public enum class_124 {
    field_1070;
    public static class_124 method_544(char code) {
        throw new UnsupportedOperationException();
    }
    public boolean method_543() {
        throw new UnsupportedOperationException();
    }
}

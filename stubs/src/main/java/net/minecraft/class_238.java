// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Box (intermediary class_238): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_238 {
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
    }
    public final double field_1322 = 0.0;
    public class_238 method_989(double x, double y, double z) {
        throw new UnsupportedOperationException();
    }
    public class_238 method_1014(double value) {
        throw new UnsupportedOperationException();
    }
    protected class_238() {
    }
}

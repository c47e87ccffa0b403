// Stand-in for Minecraft 1.21.1's net.minecraft.client.MinecraftClient (intermediary class_310): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_310 implements Executor {
    public static class_310 method_1551() {
        throw new UnsupportedOperationException();
    }
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = null;
    public final class_327 field_1772 = null;
    public final class_757 field_1773 = null;
    public class_634 method_1562() {
        throw new UnsupportedOperationException();
    }
    public void method_1507(class_437 screen) {
        throw new UnsupportedOperationException();
    }
    public class_1060 method_1531() {
        throw new UnsupportedOperationException();
    }
    public class_1144 method_1483() {
        throw new UnsupportedOperationException();
    }
    public void execute(Runnable task) {
        throw new UnsupportedOperationException();
    }
}

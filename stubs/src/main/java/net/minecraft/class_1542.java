// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ItemEntity (intermediary class_1542): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
    }
    protected class_1542() {
    }
}

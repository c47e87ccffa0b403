// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ExperienceOrbEntity (intermediary class_1303): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_1303 extends class_1297 {
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
    }
    protected class_1303() {
    }
}

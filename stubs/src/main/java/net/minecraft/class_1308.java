// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.MobEntity (intermediary class_1308): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1308 extends class_1309 {
    public void method_5971() {
        throw new UnsupportedOperationException();
    }
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        throw new UnsupportedOperationException();
    }
    public void method_18408(class_2338 target, int range) {
        throw new UnsupportedOperationException();
    }
}

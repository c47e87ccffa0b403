// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerEntity (intermediary class_1657): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1657 extends class_1309 {
    public void method_7353(class_2561 message, boolean overlay) {
        throw new UnsupportedOperationException();
    }
    public boolean method_7270(class_1799 stack) {
        throw new UnsupportedOperationException();
    }
}

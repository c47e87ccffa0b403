// Stand-in for Minecraft 1.21.1's net.minecraft.entity.projectile.ProjectileEntity (intermediary class_1676): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1676 extends class_1297 implements class_8046 {
    public class_1297 method_24921() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.entity.LivingEntity (intermediary class_1309): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1309 extends class_1297 {
    public class_1799 method_5998(class_1268 hand) {
        throw new UnsupportedOperationException();
    }
    public class_1799 method_6047() {
        throw new UnsupportedOperationException();
    }
    public class_1799 method_6079() {
        throw new UnsupportedOperationException();
    }
}

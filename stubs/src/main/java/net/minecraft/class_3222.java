// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public class_3218 method_51469() {
        throw new UnsupportedOperationException();
    }
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        throw new UnsupportedOperationException();
    }
}

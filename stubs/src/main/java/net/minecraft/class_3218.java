// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerWorld (intermediary class_3218): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_3218 extends class_1937 implements class_5425 {
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        throw new UnsupportedOperationException();
    }
    public Iterable<class_1297> method_27909() {
        throw new UnsupportedOperationException();
    }
}

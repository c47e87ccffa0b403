// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.ServerCommandSource (intermediary class_2168): a plain replacement, not the real class.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_2168 implements class_2172 {
    public MinecraftServer method_9211() {
        throw new UnsupportedOperationException();
    }
    public class_3222 method_44023() {
        throw new UnsupportedOperationException();
    }
    public void method_9213(class_2561 message) {
        throw new UnsupportedOperationException();
    }
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        throw new UnsupportedOperationException();
    }
    public boolean method_9259(int level) {
        throw new UnsupportedOperationException();
    }
}

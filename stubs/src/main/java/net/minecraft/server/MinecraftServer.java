// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer: a plain replacement, not the real class.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class MinecraftServer implements Executor {
    public void execute(Runnable task) {
        throw new UnsupportedOperationException();
    }
    public Path method_27050(class_5218 savePath) {
        throw new UnsupportedOperationException();
    }
    public Iterable<class_3218> method_3738() {
        throw new UnsupportedOperationException();
    }
    public class_3324 method_3760() {
        throw new UnsupportedOperationException();
    }
    public int method_3780() {
        throw new UnsupportedOperationException();
    }
    public class_3218 method_3847(class_5321<class_1937> key) {
        throw new UnsupportedOperationException();
    }
}

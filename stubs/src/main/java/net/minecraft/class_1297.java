// Stand-in for Minecraft 1.21.1's net.minecraft.entity.Entity (intermediary class_1297): a plain replacement, not the real class.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class class_1297 {
    public MinecraftServer method_5682() {
        throw new UnsupportedOperationException();
    }
    public class_1937 method_37908() {
        throw new UnsupportedOperationException();
    }
    public UUID method_5667() {
        throw new UnsupportedOperationException();
    }
    public class_2338 method_24515() {
        throw new UnsupportedOperationException();
    }
    public class_238 method_5829() {
        throw new UnsupportedOperationException();
    }
    public class_2168 method_5671() {
        throw new UnsupportedOperationException();
    }
    public boolean method_5715() {
        throw new UnsupportedOperationException();
    }
    public boolean method_7325() {
        throw new UnsupportedOperationException();
    }
    public boolean method_5805() {
        throw new UnsupportedOperationException();
    }
    public boolean method_31481() {
        throw new UnsupportedOperationException();
    }
    public void method_31472() {
        throw new UnsupportedOperationException();
    }
    public Set<String> method_5752() {
        throw new UnsupportedOperationException();
    }
    public boolean method_5780(String tag) {
        throw new UnsupportedOperationException();
    }
    public boolean method_5738(String tag) {
        throw new UnsupportedOperationException();
    }
    public double method_23317() {
        throw new UnsupportedOperationException();
    }
    public double method_23318() {
        throw new UnsupportedOperationException();
    }
    public double method_23321() {
        throw new UnsupportedOperationException();
    }
    public int method_31477() {
        throw new UnsupportedOperationException();
    }
    public int method_31479() {
        throw new UnsupportedOperationException();
    }
    public float method_36454() {
        throw new UnsupportedOperationException();
    }
    public float method_36455() {
        throw new UnsupportedOperationException();
    }
    public class_2350 method_5735() {
        throw new UnsupportedOperationException();
    }
    public class_5819 method_59922() {
        throw new UnsupportedOperationException();
    }
    public class_243 method_18798() {
        throw new UnsupportedOperationException();
    }
    public void method_18800(double x, double y, double z) {
        throw new UnsupportedOperationException();
    }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        throw new UnsupportedOperationException();
    }
}

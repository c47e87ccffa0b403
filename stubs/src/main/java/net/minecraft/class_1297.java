// Stand-in for Minecraft 1.21.1's net.minecraft.entity.Entity (intermediary class_1297): a plain replacement, not the real class.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;

    protected class_1937 world;
    protected UUID uuid;
    protected final int id = nextId++;
    protected double x;
    protected double y;
    protected double z;
    protected float yaw;
    protected float pitch;
    protected class_243 velocity = class_243.ZERO;
    protected final Set<String> tags = new LinkedHashSet<>();
    protected boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
        // The UUID is two raw longs from the world's random, while Minecraft sets UUID version
        // bits and draws from the entity's own random.
        this.uuid = new UUID(world.field_9229.nextLong(), world.field_9229.nextLong());
    }

    // The text after "[entity] + " and "[entity] - ".
    public String describe() {
        return String.format(Locale.ROOT, "#%d %s at %.1f %.1f %.1f", id, getClass().getSimpleName(), x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.server : null;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_238 method_5829() {
        // Every entity gets a fixed 0.6 by 1.8 box at its feet, where Minecraft sizes the box by
        // entity type and pose.
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean method_5715() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    public Set<String> method_5752() {
        return tags;
    }

    public boolean method_5780(String tag) {
        // There is no cap here, while Minecraft refuses a tag once an entity has 1024.
        return tags.add(tag);
    }

    public boolean method_5738(String tag) {
        return tags.remove(tag);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    public class_5819 method_59922() {
        return world.field_9229;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }
}

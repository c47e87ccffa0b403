// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222): a plain replacement, not the real class.
package net.minecraft;

import java.util.Locale;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    private final class_5819 random;
    private final String name;
    /**
     * Every player has this level, 4 unless set, whereas Minecraft takes it from the server's
     * operator list.
     */
    public int permissionLevel = 4;
    public boolean spectator;

    public class_3222(class_3218 world, String name, UUID uuid, long seed) {
        super(world);
        this.name = name;
        this.uuid = uuid;
        this.random = class_5819.create(seed);
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "#%d player %s at %.1f %.1f %.1f", id, name, x, y, z);
    }

    @Override
    public class_5819 method_59922() {
        return random;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    @Override
    public class_2168 method_5671() {
        return new class_2168(method_5682(), this, permissionLevel);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        world.entities.remove(this);
        targetWorld.entities.add(this);
        world = targetWorld;
        method_5808(x, y, z, yaw, pitch);
    }
}

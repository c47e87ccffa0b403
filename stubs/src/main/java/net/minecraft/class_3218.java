// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerWorld (intermediary class_3218): a plain replacement, not the real class.
package net.minecraft;

import java.util.Locale;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, seed);
        this.server = server;
    }

    /**
     * Only prints, and returns count, where Minecraft returns how many players were sent the
     * particles.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println(String.format(Locale.ROOT, "[particle] %s %d %.1f %.1f %.1f", particle.id(), count, x, y, z));
        return count;
    }

    public Iterable<class_1297> method_27909() {
        return entities();
    }
}

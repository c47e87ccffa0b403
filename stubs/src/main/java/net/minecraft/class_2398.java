// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleTypes (intermediary class_2398): a plain replacement, not the real class.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11203 = new class_2400("minecraft:poof");
}

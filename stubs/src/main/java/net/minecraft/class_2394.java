// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleEffect (intermediary class_2394): a plain replacement, not the real class.
package net.minecraft;

public interface class_2394 {
    String id();
}

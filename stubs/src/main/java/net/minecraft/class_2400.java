// Stand-in for Minecraft 1.21.1's net.minecraft.particle.SimpleParticleType (intermediary class_2400): a plain replacement, not the real class.
package net.minecraft;

public record class_2400(String id) implements class_2394 {
}

// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EntityData (intermediary class_1315): a plain replacement, not the real class.
package net.minecraft;

public interface class_1315 {
}

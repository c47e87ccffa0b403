// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnReason (intermediary class_3730): a plain replacement, not the real class.
package net.minecraft;

public enum class_3730 {
    field_16462;
}

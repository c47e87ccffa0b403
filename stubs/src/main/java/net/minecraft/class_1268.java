// Stand-in for Minecraft 1.21.1's net.minecraft.util.Hand (intermediary class_1268): a plain replacement, not the real class.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}

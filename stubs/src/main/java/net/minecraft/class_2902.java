// Stand-in for Minecraft 1.21.1's net.minecraft.world.Heightmap (intermediary class_2902): a plain replacement, not the real class.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13203;
    }
}

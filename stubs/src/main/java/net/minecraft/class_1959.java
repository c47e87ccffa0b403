// Stand-in for Minecraft 1.21.1's net.minecraft.world.biome.Biome (intermediary class_1959): a plain replacement, not the real class.
package net.minecraft;

public final class class_1959 {
    private final class_1963 precipitation;

    public class_1959(class_1963 precipitation) {
        this.precipitation = precipitation;
    }

    /**
     * Ignores pos, unlike Minecraft, where temperature there picks snow.
     */
    public class_1959.class_1963 method_48162(class_2338 pos) {
        return precipitation;
    }

    public enum class_1963 {
        field_9384, field_9382, field_9383
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryKeys (intermediary class_7924): a plain replacement, not the real class.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_2378<class_1959>> BIOME = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome"));
}

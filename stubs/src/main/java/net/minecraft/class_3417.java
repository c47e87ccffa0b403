// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundEvents (intermediary class_3417): a plain replacement, not the real class.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15197 = new class_3414("minecraft:entity.item.pickup");
    public static final class_3414 field_14879 = new class_3414("minecraft:entity.enderman.teleport");
}

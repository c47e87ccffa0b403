// Stand-in for Minecraft 1.21.1's net.minecraft.world.WorldAccess (intermediary class_1936): a plain replacement, not the real class.
package net.minecraft;

public interface class_1936 extends class_4538, class_1945 {
    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
    class_1266 method_8404(class_2338 pos);
}

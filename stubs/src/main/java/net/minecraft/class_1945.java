// Stand-in for Minecraft 1.21.1's net.minecraft.world.ModifiableWorld (intermediary class_1945): a plain replacement, not the real class.
package net.minecraft;

public interface class_1945 {
    boolean method_8649(class_1297 entity);
}

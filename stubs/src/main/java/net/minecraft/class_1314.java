// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.PathAwareEntity (intermediary class_1314): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1937 world) {
        super(world);
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.entity.projectile.ProjectileEntity (intermediary class_1676): a plain replacement, not the real class.
// A projectile with the entity that shot or cast it.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private final class_1297 owner;

    protected class_1676(class_1937 world, class_1297 owner) {
        super(world);
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ExperienceOrbEntity (intermediary class_1303): a plain replacement, not the real class.
package net.minecraft;

import java.util.Locale;

public class class_1303 extends class_1297 {
    private final int amount;

    /**
     * Unlike Minecraft, sets no random yaw or velocity.
     */
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(world);
        setPos(x, y, z);
        this.amount = amount;
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "#%d experience_orb %d at %.1f %.1f %.1f", id, amount, x, y, z);
    }
}

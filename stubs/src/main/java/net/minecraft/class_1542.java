// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ItemEntity (intermediary class_1542): a plain replacement, not the real class.
package net.minecraft;

import java.util.Locale;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    /**
     * Sets no velocity; the game's constructor gives a new item a small random toss.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        setPos(x, y, z);
        this.stack = stack;
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "#%d item %s x%d at %.1f %.1f %.1f velocity %.2f %.2f %.2f", id,
                class_7923.field_41178.method_10221(stack.getItem()), stack.method_7947(), x, y, z,
                velocity.field_1352, velocity.field_1351, velocity.field_1350);
    }
}

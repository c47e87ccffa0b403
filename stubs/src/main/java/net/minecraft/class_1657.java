// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerEntity (intermediary class_1657): a plain replacement, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    protected final List<class_1799> inventory = new ArrayList<>();
    protected boolean sneaking;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /**
     * Always takes the whole stack and returns true, while Minecraft's can refuse on a full
     * inventory and returns false then.
     */
    public boolean method_7270(class_1799 stack) {
        inventory.add(stack);
        System.out.println("[item] +" + stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.getItem()));
        return true;
    }

    public boolean method_7325() {
        return false;
    }

    public class_2168 method_5671() {
        return new class_2168(method_5682(), (class_3222) this, 0);
    }

    @Override
    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.entity.LivingEntity (intermediary class_1309): a plain replacement, not the real class.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1799 mainHand = class_1799.field_8037;
    protected class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1937 world) {
        super(world);
    }

    /**
     * A null hand gives the off-hand stack here; the game's LivingEntity throws for an invalid
     * hand.
     */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }
}

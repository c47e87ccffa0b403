// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.FluidState (intermediary class_3610): a plain replacement, not the real class.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public class_3611 method_15772() {
        return fluid;
    }

    public boolean method_15769() {
        return class_2960.method_60655("minecraft", "empty").equals(class_7923.field_41173.method_10221(fluid));
    }
}

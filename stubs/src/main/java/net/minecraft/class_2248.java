// Stand-in for Minecraft 1.21.1's net.minecraft.block.Block (intermediary class_2248): a plain replacement, not the real class.
package net.minecraft;

public class class_2248 {
    private final boolean solid;
    private final class_3611 fluid;
    private final class_2680 state = new class_2680(this);

    public class_2248(boolean solid, class_3611 fluid) {
        this.solid = solid;
        this.fluid = fluid;
    }

    public boolean solid() {
        return solid;
    }

    public class_3610 fluidState() {
        return new class_3610(fluid != null ? fluid : class_7923.field_41173.method_10223(class_2960.method_60655("minecraft", "empty")));
    }

    public class_2680 method_9564() {
        return state;
    }
}

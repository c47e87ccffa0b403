// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.BlockHitResult (intermediary class_3965): a plain replacement, not the real class.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;

    public class_3965(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_17777() {
        return pos;
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.BlockPos (intermediary class_2338): a plain replacement, not the real class.
package net.minecraft;

/**
 * Applies only the direction's x and z steps and leaves y unchanged, whereas Minecraft also moves
 * y for up and down.
 */
public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int distance) {
        return new class_2338(method_10263(), method_10264() + distance, method_10260());
    }

    public class_2338 method_10074() {
        return method_10086(-1);
    }

    public class_2338 method_10087(int distance) {
        return method_10086(-distance);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return new class_2338(method_10263() + direction.dx * distance, method_10264(), method_10260() + direction.dz * distance);
    }
}

// Stand-in for Minecraft 1.21.1's net.minecraft.util.shape.VoxelShape (intermediary class_265): a plain replacement, not the real class.
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265(true);
    public static final class_265 FULL = new class_265(false);

    private final boolean empty;

    private class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean method_1110() {
        return empty;
    }
}

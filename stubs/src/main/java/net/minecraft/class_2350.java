// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Direction (intermediary class_2350): a plain replacement, not the real class.
package net.minecraft;

public enum class_2350 {
    DOWN(0, 0), UP(0, 0), NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    final int dx;
    final int dz;

    class_2350(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }

    // The horizontal direction a yaw faces, as Direction.fromRotation.
    public static class_2350 fromYaw(float yaw) {
        int quarter = Math.floorMod(Math.round(yaw / 90.0F), 4);
        return new class_2350[] {SOUTH, WEST, NORTH, EAST}[quarter];
    }
}

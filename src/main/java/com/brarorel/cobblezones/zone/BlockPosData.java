/*
 * Copies the three coordinates of a class_2338 into public int fields, and builds a new class_2338
 * back from them.
 */
package com.brarorel.cobblezones.zone;

import net.minecraft.class_2338;

public class BlockPosData {
    public int x;
    public int y;
    public int z;

    public static BlockPosData from(class_2338 pos) {
        BlockPosData data = new BlockPosData();
        data.x = pos.method_10263();
        data.y = pos.method_10264();
        data.z = pos.method_10260();
        return data;
    }

    public class_2338 toBlockPos() {
        return new class_2338(x, y, z);
    }
}

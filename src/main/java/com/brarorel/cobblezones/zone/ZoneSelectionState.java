/*
 * Holds a player's in-progress zone selection: two corner positions, the dimension, the preview
 * toggle and the selected zone name. Both setters overwrite the dimension, so it always belongs to
 * the corner set last, and corners set in different dimensions are not kept apart.
 */
package com.brarorel.cobblezones.zone;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class ZoneSelectionState {

    public String dimension = class_1937.field_25179.method_29177().toString();

    /**
     * Null until the matching setter runs.
     */
    public BlockPosData pos1;

    public BlockPosData pos2;

    public boolean previewEnabled = false;

    public String selectedZoneName = "";

    public void setPos1(class_5321<class_1937> worldKey, class_2338 pos) {
        this.dimension = worldKey.method_29177().toString();
        this.pos1 = BlockPosData.from(pos);
    }

    public void setPos2(class_5321<class_1937> worldKey, class_2338 pos) {
        this.dimension = worldKey.method_29177().toString();
        this.pos2 = BlockPosData.from(pos);
    }
}

/*
 * Subclass of class_1792 that only passes its settings to the superclass constructor.
 */
package com.brarorel.cobblezones.item;

import net.minecraft.class_1792;

public class ZoneWandItem extends class_1792 {
    public ZoneWandItem(class_1792.class_1793 settings) {
        super(settings);
    }
}

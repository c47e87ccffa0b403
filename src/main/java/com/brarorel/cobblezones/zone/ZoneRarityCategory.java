/*
 * A named weight. Encounters and fishing loot refer to it by name, which findCategory matches
 * case-insensitively.
 */
package com.brarorel.cobblezones.zone;

public class ZoneRarityCategory {
    public String name = "Common";
    public double weight = 1.0D;

    public ZoneRarityCategory() {
    }

    public ZoneRarityCategory(String name, double weight) {
        this.name = name;
        this.weight = weight;
    }
}

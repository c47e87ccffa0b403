/*
 * Data holder pairing an item id with a percent chance, defaulting to an empty id and 100.0.
 */
package com.brarorel.cobblezones.zone;

public class HeldItemOption {
    public String itemId = "";
    public double chancePercent = 100.0D;

    public HeldItemOption() {
    }

    public HeldItemOption(String itemId, double chancePercent) {
        this.itemId = itemId;
        this.chancePercent = chancePercent;
    }
}

/*
 * The three kinds of zone, each with a display name. ensureDefaults gives SPAWN zones a 100
 * percent encounter chance when theirs is not positive.
 */
package com.brarorel.cobblezones.zone;

public enum ZoneMode {
    NORMAL("Normal"),
    FISHING("Fishing"),
    SPAWN("Spawn");

    private final String displayName;

    ZoneMode(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }
}

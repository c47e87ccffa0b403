/*
 * Two block filter modes, whitelist and blacklist, each with a capitalized display name.
 */
package com.brarorel.cobblezones.zone;

public enum ZoneBlockFilterMode {
    WHITELIST("Whitelist"),
    BLACKLIST("Blacklist");

    private final String displayName;

    ZoneBlockFilterMode(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return this.displayName;
    }
}

/*
 * Lists two ways to show a zone title, each with a readable label that displayName returns.
 */
package com.brarorel.cobblezones.zone;

public enum ZoneTitleMode {
    VANILLA_TITLE("Vanilla Title"),
    CUSTOM_IMAGE("Custom Image");

    private final String displayName;

    ZoneTitleMode(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }
}

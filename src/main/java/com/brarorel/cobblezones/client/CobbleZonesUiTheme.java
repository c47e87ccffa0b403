/*
 * Fixed set of UI color themes, each with a lowercase id stored in settings, a display label, and
 * three 24-bit color ints for accent, header and border.
 */
package com.brarorel.cobblezones.client;

public enum CobbleZonesUiTheme {
    TEAL("teal", "Teal", 0x8EC9F7, 0x172733, 0x32414F),
    EMERALD("emerald", "Emerald", 0x8EE7B4, 0x173127, 0x325044),
    AMBER("amber", "Amber", 0xF1C978, 0x2C2418, 0x5A4936),
    ROSE("rose", "Rose", 0xF2A2BB, 0x301E28, 0x5B4250),
    VIOLET("violet", "Violet", 0xB3A6FF, 0x241F34, 0x4E4768);

    private final String id;
    private final String label;
    private final int accentColor;
    private final int headerColor;
    private final int borderColor;

    CobbleZonesUiTheme(String id, String label, int accentColor, int headerColor, int borderColor) {
        this.id = id;
        this.label = label;
        this.accentColor = accentColor;
        this.headerColor = headerColor;
        this.borderColor = borderColor;
    }

    public String id() {
        return id;
    }

    public String label() {
        return label;
    }

    public int accentColor() {
        return accentColor;
    }

    public int headerColor() {
        return headerColor;
    }

    public int borderColor() {
        return borderColor;
    }

    public CobbleZonesUiTheme next() {
        CobbleZonesUiTheme[] values = values();
        // Wraps from the last constant to the first: VIOLET, at ordinal 4, gives (4 + 1) % 5 = 0,
        // which is TEAL.
        return values[(ordinal() + 1) % values.length];
    }

    /**
     * Matches ids while ignoring case; a null or unrecognized id falls back to TEAL, so any stored
     * setting maps to some theme.
     */
    public static CobbleZonesUiTheme fromId(String id) {
        if (id != null) {
            for (CobbleZonesUiTheme value : values()) {
                if (value.id.equalsIgnoreCase(id)) {
                    return value;
                }
            }
        }
        return TEAL;
    }
}

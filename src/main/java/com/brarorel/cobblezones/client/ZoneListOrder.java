/*
 * Sort modes for the zone list, each with a stable id for storage and a label for display. next
 * cycles through the modes and fromId restores one from its id.
 */
package com.brarorel.cobblezones.client;

public enum ZoneListOrder {
    NAME_ASC("name_asc", "A-Z"),
    NAME_DESC("name_desc", "Z-A"),
    PRIORITY_DESC("priority_desc", "Priority High-Low"),
    PRIORITY_ASC("priority_asc", "Priority Low-High"),
    CUSTOM("custom", "Custom");

    private final String id;
    private final String label;

    ZoneListOrder(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String id() {
        return id;
    }

    public String label() {
        return label;
    }

    /**
     * Wraps around by ordinal, so CUSTOM, the last constant, is followed by NAME_ASC.
     */
    public ZoneListOrder next() {
        ZoneListOrder[] values = values();
        return values[(ordinal() + 1) % values.length];
    }

    /**
     * Matching ignores case, so "NAME_DESC" gives NAME_DESC. A null or unknown id falls back to
     * NAME_ASC instead of failing.
     */
    public static ZoneListOrder fromId(String id) {
        if (id != null) {
            for (ZoneListOrder order : values()) {
                if (order.id.equalsIgnoreCase(id)) {
                    return order;
                }
            }
        }
        return NAME_ASC;
    }
}

/*
 * Sorts the world's time value, taken modulo 24000, into named windows: DAWN 0–999, DAY
 * 1000–10999, DUSK 11000–12999 and NIGHT 13000–22999.
 */
package com.brarorel.cobblezones.util;

import net.minecraft.class_3218;

public enum EncounterTimeWindow {
    ANY,
    DAY,
    NIGHT,
    DAWN,
    DUSK;

    public boolean matches(class_3218 world) {
        // From 23000 to 23999 no window except ANY matches.
        long time = world.method_8532() % 24000L;
        return switch (this) {
            case ANY -> true;
            case DAY -> time >= 1000L && time < 11000L;
            case NIGHT -> time >= 13000L && time < 23000L;
            case DAWN -> time >= 0L && time < 1000L;
            case DUSK -> time >= 11000L && time < 13000L;
        };
    }
}

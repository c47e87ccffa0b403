/*
 * Names the weather a zone or encounter can require and compares it with the live weather from
 * ZoneConditionMatcher.currentWeather; displayName gives a capitalised label.
 */
package com.brarorel.cobblezones.util;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public enum EncounterWeatherCondition {
    ANY,
    CLEAR,
    RAIN,
    THUNDER,
    SNOW;

    public boolean matches(class_3218 world, class_2338 pos) {
        // Without a world or position the weather cannot be read, so only ANY passes.
        if (world == null || pos == null) {
            return this == ANY;
        }
        return this == ANY || this == ZoneConditionMatcher.currentWeather(world, pos);
    }

    public String displayName() {
        return switch (this) {
            case ANY -> "Any";
            case CLEAR -> "Clear";
            case RAIN -> "Rain";
            case THUNDER -> "Thunder";
            case SNOW -> "Snow";
        };
    }
}

/*
 * A fishing loot option gated by time window and weather condition, with a count range that can be
 * clamped.
 */
package com.brarorel.cobblezones.zone;

import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.EncounterWeatherCondition;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class ZoneFishingLootEntry {
    public boolean enabled = true;
    public String itemId = "";
    public String rarityCategory = "Common";
    public EncounterTimeWindow timeWindow = EncounterTimeWindow.ANY;
    public EncounterWeatherCondition weatherCondition = EncounterWeatherCondition.ANY;
    public int minCount = 1;
    public int maxCount = 1;
    public double chancePercent = 0.0D;

    public boolean matchesTime(class_3218 world) {
        return timeWindow == null || timeWindow.matches(world);
    }

    public boolean matchesWeather(class_3218 world, class_2338 pos) {
        return weatherCondition == null || weatherCondition.matches(world, pos);
    }

    /**
     * The bounds may come in either order and the minimum is at least 1: counts (0, 0) clamp every
     * input to 1, and (5, 2) clamps 9 to 5.
     */
    public int clampCount(int count) {
        int min = Math.max(1, Math.min(minCount, maxCount));
        int max = Math.max(min, Math.max(minCount, maxCount));
        return Math.max(min, Math.min(max, count));
    }
}

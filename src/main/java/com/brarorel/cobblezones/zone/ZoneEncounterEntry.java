/*
 * Describes one species a zone can offer, with level, group size, time and weather limits. Its
 * checks treat a null time window or weather condition as always matching. A group size of 0
 * defers to the owning zone's values.
 */
package com.brarorel.cobblezones.zone;

import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.EncounterWeatherCondition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class ZoneEncounterEntry {
    public boolean enabled = true;
    public String species = "";
    public String form = "";
    public List<String> aspects = new ArrayList<>();
    public String rarityCategory = "Common";
    /**
     * Zero or less means the zone's group size is used.
     */
    public int spawnGroupMin = 0;
    public int spawnGroupMax = 0;
    public double shinyChancePercent = 0.0D;
    public int levelMin = 5;
    public int levelMax = 8;
    public EncounterTimeWindow timeWindow = EncounterTimeWindow.ANY;
    public EncounterWeatherCondition weatherCondition = EncounterWeatherCondition.ANY;
    public String gender = "";
    public String nature = "";
    public List<HeldItemOption> heldItems = new ArrayList<>();

    public boolean matchesTime(class_3218 world) {
        return timeWindow == null || timeWindow.matches(world);
    }

    public boolean matchesWeather(class_3218 world, class_2338 pos) {
        return weatherCondition == null || weatherCondition.matches(world, pos);
    }

    /**
     * Accepts levelMin and levelMax in either order: with 8 and 5, level 10 gives 8 and level 2
     * gives 5.
     */
    public int clampLevel(int level) {
        int min = Math.min(levelMin, levelMax);
        int max = Math.max(levelMin, levelMax);
        return Math.max(min, Math.min(max, level));
    }

    /**
     * An own value above zero wins. Otherwise the zone's minimum is used, raised to 1, and 1 is
     * used when there is no zone.
     */
    public int effectiveSpawnGroupMin(ZoneDefinition zone) {
        if (spawnGroupMin > 0) {
            return spawnGroupMin;
        }
        if (zone == null) {
            return 1;
        }
        return Math.max(1, zone.spawnGroupMin);
    }

    /**
     * Never below the effective minimum: own min 4 with zone max 3 gives 4.
     */
    public int effectiveSpawnGroupMax(ZoneDefinition zone) {
        int min = effectiveSpawnGroupMin(zone);
        if (spawnGroupMax > 0) {
            return Math.max(min, spawnGroupMax);
        }
        if (zone == null) {
            return min;
        }
        return Math.max(min, zone.spawnGroupMax);
    }
}

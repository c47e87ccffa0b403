/*
 * Checks whether a player's surroundings meet a zone's conditions and reports the first one that
 * fails as a short code: "time", "trigger_block", "weather" or "biome", or an empty string when
 * all pass. failureReason picks a check list by zone mode, and only NORMAL zones test trigger
 * blocks. The matches* methods run the same checks reduced to a boolean, and currentWeather also
 * backs EncounterWeatherCondition.
 */
package com.brarorel.cobblezones.util;

import com.brarorel.cobblezones.zone.ZoneDefinition;

import java.util.Locale;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

public final class ZoneConditionMatcher {
    private ZoneConditionMatcher() {}

    public static String failureReason(ZoneDefinition zone, class_3222 player) {
        if (zone == null) {
            // A null zone reports no failure, so matchesZone treats it as a match.
            return "";
        }
        return switch (zone.mode) {
            case FISHING -> fishingFailureReason(zone, player);
            case SPAWN -> spawnFailureReason(zone, player);
            case NORMAL -> normalFailureReason(zone, player);
        };
    }

    public static String normalFailureReason(ZoneDefinition zone, class_3222 player) {
        class_3218 world = player.method_51469();
        double minY = player.method_5829().field_1322;
        // Samples three positions around the bottom of the player's bounding box: slightly below
        // it, just above it, and 0.65 up. With minY 64.0 the sampled y values are 63.95, 64.05 and
        // 64.65.
        class_2338 supportBlock = class_2338.method_49637(player.method_23317(), minY - 0.05D, player.method_23321());
        class_2338 feetBlock = class_2338.method_49637(player.method_23317(), minY + 0.05D, player.method_23321());
        class_2338 bodyBlock = class_2338.method_49637(player.method_23317(), minY + 0.65D, player.method_23321());

        // Checks run in this order and stop at the first failure, so only one reason is reported
        // even when several fail.
        if (!zone.matchesTime(world)) {
            return "time";
        }
        if (!zone.matchesTriggerBlock(world, feetBlock, bodyBlock, supportBlock)) {
            return "trigger_block";
        }
        if (!matchesWeather(zone, world, player.method_24515())) {
            return "weather";
        }
        if (!matchesBiome(zone, world, player.method_24515())) {
            return "biome";
        }
        return "";
    }

    public static String fishingFailureReason(ZoneDefinition zone, class_3222 player) {
        class_3218 world = player.method_51469();
        // Fishing and spawn zones use the player's block position and skip the trigger-block test.
        class_2338 pos = player.method_24515();
        if (!zone.matchesTime(world)) {
            return "time";
        }
        if (!matchesWeather(zone, world, pos)) {
            return "weather";
        }
        if (!matchesBiome(zone, world, pos)) {
            return "biome";
        }
        return "";
    }

    public static String spawnFailureReason(ZoneDefinition zone, class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        if (!zone.matchesTime(world)) {
            return "time";
        }
        if (!matchesWeather(zone, world, pos)) {
            return "weather";
        }
        if (!matchesBiome(zone, world, pos)) {
            return "biome";
        }
        return "";
    }

    public static boolean matchesZone(ZoneDefinition zone, class_3222 player) {
        return failureReason(zone, player).isEmpty();
    }

    public static boolean matchesNormalZone(ZoneDefinition zone, class_3222 player) {
        return normalFailureReason(zone, player).isEmpty();
    }

    public static boolean matchesFishingZone(ZoneDefinition zone, class_3222 player) {
        return fishingFailureReason(zone, player).isEmpty();
    }

    public static boolean matchesSpawnZone(ZoneDefinition zone, class_3222 player) {
        return spawnFailureReason(zone, player).isEmpty();
    }

    public static EncounterWeatherCondition currentWeather(class_3218 world, class_2338 pos) {
        // THUNDER takes priority over the precipitation check below.
        if (world.method_8546()) {
            return EncounterWeatherCondition.THUNDER;
        }
        if (!world.method_8419()) {
            return EncounterWeatherCondition.CLEAR;
        }
        // During precipitation the biome at pos decides: field_9383 maps to SNOW and anything else
        // to RAIN.
        class_1959.class_1963 precipitation = world.method_23753(pos).comp_349().method_48162(pos);
        return precipitation == class_1959.class_1963.field_9383 ? EncounterWeatherCondition.SNOW : EncounterWeatherCondition.RAIN;
    }

    public static boolean matchesWeather(ZoneDefinition zone, class_3218 world, class_2338 pos) {
        // Enum names lowercase to "clear", "rain", "thunder" or "snow", and list entries are
        // lowercased too, so matching ignores case.
        String weather = currentWeather(world, pos).name().toLowerCase(Locale.ROOT);
        // The blacklist wins over the whitelist; null filters or an empty whitelist allow any
        // weather.
        if (zone.filters != null && zone.filters.weatherBlacklist.stream().map(s -> s.toLowerCase(Locale.ROOT)).anyMatch(weather::equals)) {
            return false;
        }
        return zone.filters == null
                || zone.filters.weatherWhitelist.isEmpty()
                || zone.filters.weatherWhitelist.stream().map(s -> s.toLowerCase(Locale.ROOT)).anyMatch(weather::equals);
    }

    public static boolean matchesBiome(ZoneDefinition zone, class_3218 world, class_2338 pos) {
        class_6880<class_1959> biome = world.method_23753(pos);
        // Only the list entries are lowercased, not the biome id itself; a biome without a key
        // yields an empty id.
        String biomeId = biome.method_40230().map(key -> key.method_29177().toString()).orElse("");
        // Same rule as weather: a blacklisted id fails, then an empty whitelist allows all and a
        // non-empty one must contain the id.
        if (zone.filters != null && zone.filters.biomeBlacklist.stream().map(s -> s.toLowerCase(Locale.ROOT)).anyMatch(biomeId::equals)) {
            return false;
        }
        return zone.filters == null
                || zone.filters.biomeWhitelist.isEmpty()
                || zone.filters.biomeWhitelist.stream().map(s -> s.toLowerCase(Locale.ROOT)).anyMatch(biomeId::equals);
    }
}

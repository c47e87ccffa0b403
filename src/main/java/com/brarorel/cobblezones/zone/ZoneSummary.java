/*
 * Carries five display fields copied from a ZoneDefinition; ZoneRepository.getSummaries builds one
 * per visible zone.
 */
package com.brarorel.cobblezones.zone;

public record ZoneSummary(
        String name,
        String worldName,
        String dimension,
        boolean enabled,
        int priority
) {

    public static ZoneSummary from(ZoneDefinition zone) {
        return new ZoneSummary(zone.name, zone.worldName, zone.dimension, zone.enabled, zone.priority);
    }
}

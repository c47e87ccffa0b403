/*
 * Pairs a zone encounter with its displayed chance percentage.
 */
package com.brarorel.cobblezones.compat.pokenav;

import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

public record PokeNavEncounterView(ZoneEncounterEntry encounter, float relativeChancePercent) {
}

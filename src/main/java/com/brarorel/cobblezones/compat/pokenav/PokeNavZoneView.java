/*
 * Zone name, dimension, trigger block ids and encounter chances for PokeNav.
 */
package com.brarorel.cobblezones.compat.pokenav;

import java.util.List;

public record PokeNavZoneView(String zoneName, String dimension, List<String> triggerBlocks, List<PokeNavEncounterView> encounters) {
}

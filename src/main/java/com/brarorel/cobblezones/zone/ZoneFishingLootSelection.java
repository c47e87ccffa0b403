/*
 * The item id and stack size chosen from a zone's fishing loot.
 */
package com.brarorel.cobblezones.zone;

public record ZoneFishingLootSelection(String itemId, int count) {
}

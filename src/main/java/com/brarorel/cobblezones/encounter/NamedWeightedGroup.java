package com.brarorel.cobblezones.encounter;

import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.util.List;

// One rarity bucket with its weight and matching entries.
record NamedWeightedGroup(String name, double weight, List<ZoneEncounterEntry> entries) {}

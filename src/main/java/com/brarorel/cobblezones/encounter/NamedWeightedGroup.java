package com.brarorel.cobblezones.encounter;

import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.util.List;

record NamedWeightedGroup(String name, double weight, List<ZoneEncounterEntry> entries) {}

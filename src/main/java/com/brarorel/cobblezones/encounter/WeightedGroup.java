package com.brarorel.cobblezones.encounter;

import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.util.List;

record WeightedGroup(double weight, List<ZoneEncounterEntry> entries) {}

/*
 * Turns the zone at a player's location into PokeNav views, separately for normal and fishing
 * zones. Both paths take the first zone of the requested mode. If that zone's conditions do not
 * currently match, the zone is still reported but with no encounters. Otherwise its eligible
 * encounters get chance percentages from the zone's rarity weights. Fishing views never carry
 * trigger blocks.
 */
package com.brarorel.cobblezones.compat.pokenav;

import com.brarorel.cobblezones.util.ZoneConditionMatcher;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;
import com.brarorel.cobblezones.zone.ZoneMode;
import com.brarorel.cobblezones.zone.ZoneRarityCategory;
import com.brarorel.cobblezones.zone.ZoneRepository;
import com.brarorel.cobblezones.zone.ZoneWorldScope;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_3222;

public final class ZoneEncounterViewResolver {
    private final ZoneRepository repository;

    public ZoneEncounterViewResolver(ZoneRepository repository) {
        this.repository = repository;
    }

    /**
     * True whenever a normal zone covers the player, even when its conditions fail and the view
     * would list no encounters.
     */
    public boolean shouldOverridePokeNav(class_3222 player) {
        return highestPriorityZone(player, ZoneMode.NORMAL) != null;
    }

    public Optional<PokeNavZoneView> resolveVisibleZone(class_3222 player) {
        ZoneDefinition zone = highestPriorityZone(player, ZoneMode.NORMAL);
        if (zone == null) {
            return Optional.empty();
        }

        if (!ZoneConditionMatcher.matchesNormalZone(zone, player)) {
            return Optional.of(new PokeNavZoneView(zone.name, zone.dimension, safeTriggerBlocks(zone), List.of()));
        }

        List<ZoneEncounterEntry> eligible = zone.eligibleEncounters(player);
        return Optional.of(new PokeNavZoneView(
                zone.name,
                zone.dimension,
                safeTriggerBlocks(zone),
                buildEncounterViews(zone, eligible)
        ));
    }

    /**
     * Same as shouldOverridePokeNav, but for fishing-mode zones.
     */
    public boolean shouldOverrideFishingPokeNav(class_3222 player) {
        return highestPriorityZone(player, ZoneMode.FISHING) != null;
    }

    public Optional<PokeNavZoneView> resolveVisibleFishingZone(class_3222 player) {
        ZoneDefinition zone = highestPriorityZone(player, ZoneMode.FISHING);
        if (zone == null) {
            return Optional.empty();
        }

        if (!ZoneConditionMatcher.matchesFishingZone(zone, player)) {
            return Optional.of(new PokeNavZoneView(zone.name, zone.dimension, List.of(), List.of()));
        }

        return Optional.of(new PokeNavZoneView(
                zone.name,
                zone.dimension,
                List.of(),
                buildEncounterViews(zone, zone.eligibleEncounters(player))
        ));
    }

    /**
     * Each rarity with a name and a positive weight forms a group of matching entries, matched
     * case-insensitively and sorted by species with null treated as empty. The group's weight
     * share is split evenly among its entries. Example: common with weight 3 and two entries, plus
     * rare with weight 1 and one entry, gives a total of 4, so each common shows 37.5 and the rare
     * 25. Entries whose rarity matches no group get no view when any group exists.
     */
    static List<PokeNavEncounterView> buildEncounterViews(ZoneDefinition zone, List<ZoneEncounterEntry> eligible) {
        if (eligible == null || eligible.isEmpty()) {
            return List.of();
        }

        record WeightedGroup(ZoneRarityCategory rarity, List<ZoneEncounterEntry> entries) {}

        List<WeightedGroup> groups = new ArrayList<>();
        for (ZoneRarityCategory rarity : zone.rarities) {
            if (rarity == null || rarity.name == null || rarity.name.isBlank() || rarity.weight <= 0.0D) {
                continue;
            }

            List<ZoneEncounterEntry> entries = eligible.stream()
                    .filter(entry -> rarity.name.equalsIgnoreCase(entry.rarityCategory))
                    .sorted(Comparator.comparing(entry -> entry.species == null ? "" : entry.species))
                    .toList();
            if (!entries.isEmpty()) {
                groups.add(new WeightedGroup(rarity, entries));
            }
        }

        // No weighted rarity matched: split the chance evenly across all eligible entries.
        if (groups.isEmpty()) {
            // For example, four eligible entries with no matching rarity each show 25.
            float perEntryChance = 100.0f / eligible.size();
            return eligible.stream()
                    .sorted(Comparator.comparing(entry -> entry.species == null ? "" : entry.species))
                    .map(entry -> new PokeNavEncounterView(entry, perEntryChance))
                    .toList();
        }

        double totalWeight = groups.stream().mapToDouble(group -> group.rarity.weight).sum();
        if (totalWeight <= 0.0D) {
            return List.of();
        }

        List<PokeNavEncounterView> views = new ArrayList<>();
        for (WeightedGroup group : groups) {
            float perEntryChance = (float) ((group.rarity.weight / totalWeight) * 100.0D / group.entries.size());
            for (ZoneEncounterEntry entry : group.entries) {
                views.add(new PokeNavEncounterView(entry, perEntryChance));
            }
        }
        return views;
    }

    /**
     * Takes the first zone of the mode, in the order the repository returns for the player's world
     * scope, world and position. Null entries are skipped, and null means there is none.
     */
    private ZoneDefinition highestPriorityZone(class_3222 player, ZoneMode mode) {
        String worldScope = ZoneWorldScope.forPlayer(player);
        return repository.findZonesAt(worldScope, player.method_51469().method_27983(), player.method_24515())
                .stream()
                .filter(zone -> zone != null && zone.mode == mode)
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns an immutable copy, so the view does not follow later changes to the zone's list;
     * null or empty gives an empty list.
     */
    private List<String> safeTriggerBlocks(ZoneDefinition zone) {
        if (zone.triggerBlocks == null || zone.triggerBlocks.isEmpty()) {
            return List.of();
        }
        return List.copyOf(zone.triggerBlocks);
    }
}

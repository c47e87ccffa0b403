/*
 * Speeds up zone lookups by point with a three-level map: world scope, then dimension id, then
 * packed chunk key, down to the zones overlapping that chunk. rebuild replaces the whole index
 * from a zone collection. findZones reads one chunk's list and then rechecks each zone with
 * contains, because a zone covers whole chunks in the index but only its box in the world.
 */
package com.brarorel.cobblezones.zone;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4076;
import net.minecraft.class_5321;

public class ZoneIndex {
    /**
     * Scope keys are compared exactly here, unlike matchesWorldScope, which ignores case.
     */
    private final Map<String, Map<String, Map<Long, List<ZoneDefinition>>>> byScopeDimensionChunk = new HashMap<>();

    public void rebuild(Iterable<ZoneDefinition> zones) {
        byScopeDimensionChunk.clear();
        for (ZoneDefinition zone : zones) {
            // Disabled zones, zones without bounds and zones without a scope are left out, so
            // findZones never returns them.
            if (zone == null || !zone.enabled || !zone.hasBounds() || zone.worldScope == null || zone.worldScope.isBlank()) {
                continue;
            }
            Map<String, Map<Long, List<ZoneDefinition>>> byDimension = byScopeDimensionChunk.computeIfAbsent(zone.worldScope, key -> new HashMap<>());
            Map<Long, List<ZoneDefinition>> chunkMap = byDimension.computeIfAbsent(zone.dimension, key -> new HashMap<>());
            for (long chunkKey : zone.coveredChunks()) {
                // A zone is added once to every chunk it overlaps.
                chunkMap.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(zone);
            }
        }
        // Same order as ZoneDefinition.sort, so findZones returns the highest priority first.
        Comparator<ZoneDefinition> comparator = Comparator.comparingInt((ZoneDefinition zone) -> zone.priority)
                .reversed()
                .thenComparing(zone -> zone.name);
        byScopeDimensionChunk.values().forEach(dimensions -> dimensions.values().forEach(chunkMaps -> chunkMaps.values().forEach(list -> list.sort(comparator))));
    }

    /**
     * Returns an empty list when the scope, dimension or chunk is unknown.
     */
    public List<ZoneDefinition> findZones(String worldScope, class_5321<class_1937> worldKey, class_2338 pos) {
        Map<String, Map<Long, List<ZoneDefinition>>> byDimension = byScopeDimensionChunk.get(worldScope);
        if (byDimension == null) {
            return List.of();
        }

        Map<Long, List<ZoneDefinition>> chunkMap = byDimension.get(worldKey.method_29177().toString());
        if (chunkMap == null) {
            return List.of();
        }

        List<ZoneDefinition> zones = chunkMap.getOrDefault(class_1923.method_8331(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260())), List.of());
        List<ZoneDefinition> result = new ArrayList<>();
        for (ZoneDefinition zone : zones) {
            // Needed because chunk membership only shows overlap: a point in a covered chunk can
            // still be outside the box.
            if (zone.contains(worldKey, pos)) {
                result.add(zone);
            }
        }
        return result;
    }
}

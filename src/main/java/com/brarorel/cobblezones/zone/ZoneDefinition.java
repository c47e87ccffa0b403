/*
 * Holds one zone's settings as public fields that the shared Gson instance reads and writes. It
 * also answers the spatial, block, time and world-scope questions other code asks about a zone.
 * New zones come from a fresh object, the built-in template, or a deep copy of a given template.
 * createFromTemplate and createDefault pass the result through ensureDefaults, which fills nulls
 * left by missing JSON keys and clamps the spawn ranges. The box is the corner pair pos1/pos2 in
 * either order: the min/max accessors normalise it, and contains, centerBlock and coveredChunks
 * build on them.
 */
package com.brarorel.cobblezones.zone;

import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.EncounterWeatherCondition;
import com.brarorel.cobblezones.util.ZoneFileUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4076;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ZoneDefinition {
    public boolean enabled = true;
    public String name = "new_zone";
    public ZoneMode mode = ZoneMode.NORMAL;
    /**
     * A blank scope is written as "legacy" in fileName and is skipped by ZoneIndex.
     * matchesWorldScope never matches a blank current scope.
     */
    public String worldScope = "";
    public String worldName = "";
    /**
     * Kept as the dimension identifier string, which contains compares with the world key's
     * identifier.
     */
    public String dimension = class_1937.field_25179.method_29177().toString();
    /**
     * Higher values come first in sort and in ZoneIndex chunk lists, and ties are ordered by name.
     */
    public int priority = 0;

    /**
     * Both corners must be set for the zone to have bounds. The min/max accessors, centerBlock and
     * coveredChunks dereference both, so callers check hasBounds first.
     */
    public BlockPosData pos1 = null;
    public BlockPosData pos2 = null;

    public List<String> triggerBlocks = new ArrayList<>();
    public List<String> spawnBlocks = new ArrayList<>();
    public ZoneBlockFilterMode spawnBlockMode = ZoneBlockFilterMode.WHITELIST;
    /**
     * ensureDefaults clamps these three together: min -2, max 1, active 0 become min 0, max 1,
     * active 1.
     */
    public int spawnGroupMin = 1;
    public int spawnGroupMax = 3;
    public int spawnMaxActiveCount = 6;
    public int spawnNoPlayersDespawnSeconds = 0;
    public boolean spawnAllowLeavingZone = true;
    /**
     * ensureDefaults keeps the minimum at zero or more and raises the maximum to at least the
     * minimum.
     */
    public int spawnMinDistanceBlocks = 2;
    public int spawnMaxDistanceBlocks = 10;

    public boolean movementRequired = true;
    public boolean runButtonEndsEncounter = true;
    public int encounterCheckIntervalTicks = 5;
    /**
     * In SPAWN mode, ensureDefaults turns a value of zero or less into 100.
     */
    public double baseEncounterChancePercent = 8.0D;
    public int perPlayerCooldownTicks = 60;
    public int globalCooldownTicks = 0;
    /**
     * Nullable, and null in a plain constructed zone. createDefault and createTemplate set it to
     * zero.
     */
    public Double shinyChancePercent = null;
    /**
     * A null window is treated as always matching by matchesTime.
     */
    public EncounterTimeWindow timeWindow = EncounterTimeWindow.ANY;
    public ZoneFilters filters = new ZoneFilters();
    public boolean debug = false;
    public ZoneMessages messages = new ZoneMessages();
    public ZoneEffects effects = new ZoneEffects();
    public ZoneTitleSettings titles = new ZoneTitleSettings();
    public List<HeldItemOption> globalHeldItems = new ArrayList<>();
    public List<ZoneFishingLootEntry> fishingLoot = new ArrayList<>();

    public List<ZoneRarityCategory> rarities = new ArrayList<>();
    public List<ZoneEncounterEntry> encounters = new ArrayList<>();

    /**
     * Seeds one "Common" category with weight 1. When Gson builds a zone through this constructor,
     * a rarities array in the JSON replaces the seeded list.
     */
    public ZoneDefinition() {
        if (rarities.isEmpty()) {
            rarities.add(new ZoneRarityCategory("Common", 1.0D));
        }
    }

    /**
     * Builds a zone with no template and a zero shiny chance. If the zone has no encounters, one
     * default encounter is added.
     */
    public static ZoneDefinition createDefault(String name, String dimension, BlockPosData pos1, BlockPosData pos2) {
        ZoneDefinition zone = createFromTemplate(name, dimension, pos1, pos2, null);
        zone.shinyChancePercent = 0.0D;
        if (zone.encounters == null) {
            zone.encounters = new ArrayList<>();
        }
        if (zone.encounters.isEmpty()) {
            zone.encounters.add(defaultEncounter());
        }
        return zone;
    }

    /**
     * Only the species is set. Level range, rarity and the other fields keep the
     * ZoneEncounterEntry defaults.
     */
    private static ZoneEncounterEntry defaultEncounter() {
        ZoneEncounterEntry entry = new ZoneEncounterEntry();
        entry.species = "pikachu";
        return entry;
    }

    /**
     * Built without ensureDefaults and without bounds, so contains returns false for it.
     */
    public static ZoneDefinition createTemplate() {
        ZoneDefinition zone = new ZoneDefinition();
        zone.name = "default_settings";
        zone.dimension = class_1937.field_25179.method_29177().toString();
        zone.pos1 = null;
        zone.pos2 = null;
        zone.shinyChancePercent = 0.0D;
        zone.mode = ZoneMode.NORMAL;
        zone.encounters = new ArrayList<>(List.of(defaultEncounter()));
        return zone;
    }

    /**
     * A non-null template is copied by a JSON round trip, so the new zone shares no lists or
     * nested objects with it. If deserialization yields null, a fresh zone is used instead.
     */
    public static ZoneDefinition createFromTemplate(String name, String dimension, BlockPosData pos1, BlockPosData pos2, ZoneDefinition template) {
        ZoneDefinition zone = template == null
                ? new ZoneDefinition()
                : CobbleZonesGson.GSON.fromJson(CobbleZonesGson.GSON.toJson(template), ZoneDefinition.class);
        if (zone == null) {
            zone = new ZoneDefinition();
        }
        // Runs before the identity fields are assigned, so the given name, dimension and corners
        // are never changed by the defaults pass.
        ensureDefaults(zone);
        zone.name = name;
        zone.dimension = dimension;
        zone.pos1 = pos1;
        zone.pos2 = pos2;
        return zone;
    }

    /**
     * Mutates and returns the given zone. For null it returns a new zone, so callers must use the
     * return value.
     */
    public static ZoneDefinition ensureDefaults(ZoneDefinition zone) {
        if (zone == null) {
            zone = new ZoneDefinition();
        }
        if (zone.triggerBlocks == null) {
            zone.triggerBlocks = new ArrayList<>();
        }
        if (zone.spawnBlocks == null) {
            zone.spawnBlocks = new ArrayList<>();
        }
        if (zone.mode == null) {
            zone.mode = ZoneMode.NORMAL;
        }
        if (zone.spawnBlockMode == null) {
            zone.spawnBlockMode = ZoneBlockFilterMode.WHITELIST;
        }
        zone.spawnGroupMin = Math.max(0, zone.spawnGroupMin);
        // Each clamp uses the value fixed just before it, which keeps min ≤ max ≤ active count
        // with the active count at least 1.
        zone.spawnGroupMax = Math.max(zone.spawnGroupMin, zone.spawnGroupMax);
        zone.spawnMaxActiveCount = Math.max(Math.max(zone.spawnGroupMax, 1), zone.spawnMaxActiveCount);
        zone.spawnNoPlayersDespawnSeconds = Math.max(0, zone.spawnNoPlayersDespawnSeconds);
        zone.spawnMinDistanceBlocks = Math.max(0, zone.spawnMinDistanceBlocks);
        zone.spawnMaxDistanceBlocks = Math.max(zone.spawnMinDistanceBlocks, zone.spawnMaxDistanceBlocks);
        if (zone.mode == ZoneMode.SPAWN && zone.baseEncounterChancePercent <= 0.0D) {
            zone.baseEncounterChancePercent = 100.0D;
        }
        if (zone.worldScope == null) {
            zone.worldScope = "";
        }
        if (zone.worldName == null) {
            zone.worldName = "";
        }
        if (zone.filters == null) {
            zone.filters = new ZoneFilters();
        }
        if (zone.messages == null) {
            zone.messages = new ZoneMessages();
        }
        if (zone.effects == null) {
            zone.effects = new ZoneEffects();
        }
        if (zone.globalHeldItems == null) {
            zone.globalHeldItems = new ArrayList<>();
        }
        if (zone.fishingLoot == null) {
            zone.fishingLoot = new ArrayList<>();
        }
        if (zone.titles == null) {
            zone.titles = new ZoneTitleSettings();
        }
        if (zone.titles.enter == null) {
            zone.titles.enter = new ZoneTitleDisplay();
        }
        if (zone.titles.leave == null) {
            zone.titles.leave = new ZoneTitleDisplay();
        }
        // An empty list is replaced as well as a null one, so rarities.get(0) below always exists.
        if (zone.rarities == null || zone.rarities.isEmpty()) {
            zone.rarities = new ArrayList<>(List.of(new ZoneRarityCategory("Common", 1.0D)));
        }
        if (zone.encounters == null) {
            zone.encounters = new ArrayList<>();
        }
        // The first category's name, or "Common" if it is null or blank. It is given only to
        // fishing loot entries that have no category.
        String defaultRarity = !zone.rarities.isEmpty() && zone.rarities.get(0) != null && zone.rarities.get(0).name != null && !zone.rarities.get(0).name.isBlank()
                ? zone.rarities.get(0).name
                : "Common";
        for (ZoneFishingLootEntry loot : zone.fishingLoot) {
            if (loot == null) {
                continue;
            }
            if (loot.itemId == null) {
                loot.itemId = "";
            }
            if (loot.rarityCategory == null || loot.rarityCategory.isBlank()) {
                loot.rarityCategory = defaultRarity;
            }
            if (loot.timeWindow == null) {
                loot.timeWindow = EncounterTimeWindow.ANY;
            }
            if (loot.weatherCondition == null) {
                loot.weatherCondition = EncounterWeatherCondition.ANY;
            }
            // Counts of zero or less become 1, and max is raised to min: (0, 0) becomes (1, 1),
            // and (3, 2) becomes (3, 3).
            if (loot.minCount <= 0) {
                loot.minCount = 1;
            }
            if (loot.maxCount <= 0) {
                loot.maxCount = loot.minCount;
            }
            if (loot.maxCount < loot.minCount) {
                loot.maxCount = loot.minCount;
            }
        }
        for (ZoneEncounterEntry encounter : zone.encounters) {
            if (encounter == null) {
                continue;
            }
            if (encounter.heldItems == null) {
                encounter.heldItems = new ArrayList<>();
            }
            // Zero means the entry inherits the zone's group size, so max is raised only when both
            // values are set. (4, 2) becomes (4, 4), while (4, 0) stays as it is.
            encounter.spawnGroupMin = Math.max(0, encounter.spawnGroupMin);
            encounter.spawnGroupMax = Math.max(0, encounter.spawnGroupMax);
            if (encounter.spawnGroupMin > 0 && encounter.spawnGroupMax > 0 && encounter.spawnGroupMax < encounter.spawnGroupMin) {
                encounter.spawnGroupMax = encounter.spawnGroupMin;
            }
        }
        return zone;
    }

    /**
     * A blank scope and name "cave" give sanitizeZoneName("legacy__cave") + ".json".
     */
    public String fileName() {
        String scopePart = worldScope == null || worldScope.isBlank() ? "legacy" : worldScope;
        return ZoneFileUtil.sanitizeZoneName(scopePart + "__" + name) + ".json";
    }

    public boolean hasBounds() {
        return pos1 != null && pos2 != null;
    }

    /**
     * Per-axis bounds, with both ends inclusive.
     */
    public int minX() { return Math.min(pos1.x, pos2.x); }
    public int maxX() { return Math.max(pos1.x, pos2.x); }
    public int minY() { return Math.min(pos1.y, pos2.y); }
    public int maxY() { return Math.max(pos1.y, pos2.y); }
    public int minZ() { return Math.min(pos1.z, pos2.z); }
    public int maxZ() { return Math.max(pos1.z, pos2.z); }

    /**
     * Also false for disabled or unbounded zones and for other dimensions. Because both ends are
     * inclusive, pos1 == pos2 covers exactly one block.
     */
    public boolean contains(class_5321<class_1937> worldKey, class_2338 pos) {
        if (!enabled || !hasBounds()) {
            return false;
        }
        if (!worldKey.method_29177().toString().equals(dimension)) {
            return false;
        }
        return pos.method_10263() >= minX() && pos.method_10263() <= maxX()
                && pos.method_10264() >= minY() && pos.method_10264() <= maxY()
                && pos.method_10260() >= minZ() && pos.method_10260() <= maxZ();
    }

    /**
     * An empty list matches anywhere. Otherwise the check passes as soon as any non-null position
     * has a listed block or fluid, and it fails when every position is null.
     */
    public boolean matchesTriggerBlock(class_3218 world, class_2338 ...blockPositions) {
        if (triggerBlocks == null || triggerBlocks.isEmpty()) {
            return true;
        }
        for (class_2338 blockPos : blockPositions) {
            if (blockPos == null) {
                continue;
            }
            // An id the registry doesn't return becomes "", which matchesBlockId rejects.
            String blockId = Optional.ofNullable(class_7923.field_41175.method_10221(world.method_8320(blockPos).method_26204())).map(Object::toString).orElse("");
            if (matchesTriggerId(blockId)) {
                return true;
            }
            String fluidId = Optional.ofNullable(class_7923.field_41173.method_10221(world.method_8316(blockPos).method_15772())).map(Object::toString).orElse("");
            if (matchesTriggerId(fluidId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * In whitelist mode some position must have a listed block or fluid. In blacklist mode any
     * listed block or fluid rejects at once, and anything else passes.
     */
    public boolean matchesSpawnBlock(class_3218 world, class_2338 ...blockPositions) {
        if (spawnBlocks == null || spawnBlocks.isEmpty()) {
            return true;
        }
        boolean matched = false;
        for (class_2338 blockPos : blockPositions) {
            if (blockPos == null) {
                continue;
            }
            String blockId = Optional.ofNullable(class_7923.field_41175.method_10221(world.method_8320(blockPos).method_26204())).map(Object::toString).orElse("");
            if (matchesSpawnId(blockId)) {
                matched = true;
                if (spawnBlockMode == ZoneBlockFilterMode.BLACKLIST) {
                    return false;
                }
            }
            String fluidId = Optional.ofNullable(class_7923.field_41173.method_10221(world.method_8316(blockPos).method_15772())).map(Object::toString).orElse("");
            if (matchesSpawnId(fluidId)) {
                matched = true;
                if (spawnBlockMode == ZoneBlockFilterMode.BLACKLIST) {
                    return false;
                }
            }
        }
        // In blacklist mode, reaching this line means no position was listed.
        return spawnBlockMode == ZoneBlockFilterMode.BLACKLIST || matched;
    }

    boolean matchesTriggerId(String blockId) {
        return matchesBlockId(triggerBlocks, blockId);
    }

    boolean matchesSpawnId(String blockId) {
        return matchesBlockId(spawnBlocks, blockId);
    }

    private boolean matchesBlockId(List<String> configuredBlocks, String blockId) {
        if (configuredBlocks == null || configuredBlocks.isEmpty()) {
            return true;
        }
        if (blockId == null || blockId.isBlank()) {
            return false;
        }
        // An entry matches the full id, the path without namespace, or the path without a "flowing_" prefix.
        String normalized = blockId.toLowerCase(Locale.ROOT);
        // For "minecraft:flowing_water", path is "flowing_water" and simplifiedPath is "water", so
        // entries "water" or "flowing_water" match. The entry "minecraft:water" does not.
        String path = normalized.contains(":") ? normalized.substring(normalized.indexOf(':') + 1) : normalized;
        String simplifiedPath = path.startsWith("flowing_") ? path.substring("flowing_".length()) : path;
        return configuredBlocks.stream()
                .map(entry -> entry.toLowerCase(Locale.ROOT))
                .anyMatch(entry -> entry.equals(normalized) || entry.equals(path) || entry.equals(simplifiedPath));
    }

    public boolean matchesTime(class_3218 world) {
        return timeWindow == null || timeWindow.matches(world);
    }

    /**
     * Integer division truncates toward zero, so minX -3 and maxX 0 give x = -1. The y is one
     * block above the top face.
     */
    public class_2338 centerBlock() {
        return new class_2338((minX() + maxX()) / 2, maxY() + 1, (minZ() + maxZ()) / 2);
    }

    /**
     * Lists every chunk the box overlaps as packed long keys, the same keys ZoneIndex stores and
     * looks up.
     */
    public List<Long> coveredChunks() {
        List<Long> chunks = new ArrayList<>();
        int minChunkX = class_4076.method_18675(minX());
        int maxChunkX = class_4076.method_18675(maxX());
        int minChunkZ = class_4076.method_18675(minZ());
        int maxChunkZ = class_4076.method_18675(maxZ());
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                chunks.add(class_1923.method_8331(chunkX, chunkZ));
            }
        }
        return chunks;
    }

    /**
     * Keeps enabled entries with a non-blank species whose time window matches the world and whose
     * weather condition matches at the player's position, in list order.
     */
    public List<ZoneEncounterEntry> eligibleEncounters(class_3222 player) {
        class_3218 world = player.method_51469();
        List<ZoneEncounterEntry> result = new ArrayList<>();
        for (ZoneEncounterEntry encounter : encounters) {
            if (encounter == null || !encounter.enabled || encounter.species == null || encounter.species.isBlank()) {
                continue;
            }
            if (!encounter.matchesTime(world)) {
                continue;
            }
            if (!encounter.matchesWeather(world, player.method_24515())) {
                continue;
            }
            result.add(encounter);
        }
        return result;
    }

    /**
     * Matches names case-insensitively and returns the first match, or null when none matches or
     * the name is null.
     */
    public ZoneRarityCategory findCategory(String name) {
        if (name == null) {
            return null;
        }
        return rarities.stream().filter(category -> category != null && name.equalsIgnoreCase(category.name)).findFirst().orElse(null);
    }

    /**
     * Sorts the given list in place and returns that same list, by priority descending and then by
     * name ascending.
     */
    public List<ZoneDefinition> sort(List<ZoneDefinition> zones) {
        zones.sort(Comparator.comparingInt((ZoneDefinition zone) -> zone.priority).reversed()
                .thenComparing((ZoneDefinition zone) -> zone.name));
        return zones;
    }

    public boolean matchesWorldScope(String currentScope) {
        return currentScope != null && !currentScope.isBlank() && currentScope.equalsIgnoreCase(worldScope);
    }

    public String scopedNameKey() {
        return scopedNameKey(worldScope, name);
    }

    /**
     * Lowercases both parts and joins them with "|", with a null part becoming "": ("World1",
     * "Cave") gives "world1|cave".
     */
    public static String scopedNameKey(String worldScope, String name) {
        return (worldScope == null ? "" : worldScope.toLowerCase(Locale.ROOT))
                + "|"
                + (name == null ? "" : name.toLowerCase(Locale.ROOT));
    }
}

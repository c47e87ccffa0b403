/*
 * Stores zone definitions in memory, mirrored as one JSON file each under CobbleZones/zones, along
 * with the main config and PNG title textures in sibling paths. reload must run first: it reads
 * the main config, loads every .json zone file into the map and rebuilds the spatial index. Reads
 * depend on the main config's zonesGlobalAcrossWorlds flag: in global mode every zone is visible
 * whatever its scope, otherwise zones are filtered by world scope, and blank-scope zones are used
 * only while no zone has a scope at all. upsert and delete change the map and the files together,
 * then rebuild the index. Every public method is synchronized on the instance, so the map, config
 * and index change under one lock.
 */
package com.brarorel.cobblezones.zone;

import com.brarorel.cobblezones.config.MainConfig;
import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.util.TitleTextureProcessor;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Stream;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class ZoneRepository {

    /**
     * Scope written onto every zone saved in global mode; findAnyZone puts zones with this scope
     * ahead of same-named zones from a world scope.
     */
    private static final String GLOBAL_SCOPE = "__global__";
    private static final String GLOBAL_WORLD_NAME = "All Worlds";
    private final Path rootDirectory;
    private final Path zonesDirectory;
    private final Path texturesDirectory;
    private final Path mainConfigPath;
    /**
     * Keyed by the scoped name key, so the same zone name can exist once per world scope.
     */
    private final ConcurrentMap<String, ZoneDefinition> zones = new ConcurrentHashMap<>();
    /**
     * Must be rebuilt after every change to zones; findZonesAt reads it in scoped mode and would
     * otherwise return stale matches.
     */
    private final ZoneIndex zoneIndex = new ZoneIndex();
    /**
     * Holds the default config until reload reads the real one, so the mode checks fall back to
     * the default before then.
     */
    private volatile MainConfig mainConfig = MainConfig.createDefault();

    /**
     * Only resolves paths and does no I/O; directories and files are created later by
     * ensureDirectories.
     */
    public ZoneRepository(Path configDirectory) {
        this.rootDirectory = configDirectory.resolve("CobbleZones");
        this.zonesDirectory = rootDirectory.resolve("zones");
        this.texturesDirectory = rootDirectory.resolve("textures");
        this.mainConfigPath = rootDirectory.resolve("cobblezones.json");
    }

    /**
     * Directories come first so the listing cannot fail on a fresh install. The map is cleared so
     * zones whose files were removed on disk disappear. Files.list is not recursive, and the
     * .jsonc example is skipped by the suffix filter. If two files give the same key, whichever is
     * read last wins.
     */
    public synchronized void reload() throws IOException {
        ensureDirectories();
        loadMainConfig();
        zones.clear();
        try (Stream<Path> files = Files.list(zonesDirectory)) {
            files.filter(path -> path.getFileName().toString().endsWith(".json"))
                    .forEach(this::loadZoneFileUnchecked);
        }
        rebuildIndex();
    }

    /**
     * Returns the live config object, not a copy, so caller edits take effect at once and are
     * persisted by saveMainConfig.
     */
    public synchronized MainConfig getMainConfig() {
        if (mainConfig.defaultSettings == null) {
            mainConfig.defaultSettings = ZoneDefinition.createTemplate();
        } else {
            ZoneDefinition.ensureDefaults(mainConfig.defaultSettings);
        }
        return mainConfig;
    }

    /**
     * Repeats the default filling so the file written always has complete default settings, even
     * if a caller set them to null.
     */
    public synchronized void saveMainConfig() throws IOException {
        ensureDirectories();
        if (mainConfig.defaultSettings == null) {
            mainConfig.defaultSettings = ZoneDefinition.createTemplate();
        }
        ZoneDefinition.ensureDefaults(mainConfig.defaultSettings);
        try (Writer writer = Files.newBufferedWriter(mainConfigPath)) {
            CobbleZonesGson.GSON.toJson(mainConfig, writer);
        }
    }

    /**
     * Example in scoped mode: if scope "world_a" has no zones but another zone has scope
     * "world_b", the result is empty; if no zone anywhere has a scope, the blank-scope zones are
     * returned instead. Every branch is sorted by name, ignoring case.
     */
    public synchronized List<ZoneDefinition> getAllZones(String worldScope) {
        if (isGlobalZoneMode()) {
            return allZones();
        }
        List<ZoneDefinition> scoped = scopedZones(worldScope);
        if (scoped.isEmpty() && !hasAnyScopedZones()) {
            return legacyZones();
        }
        return scoped;
    }

    public synchronized List<ZoneSummary> getSummaries(String worldScope) {
        return getAllZones(worldScope).stream().map(ZoneSummary::from).toList();
    }

    /**
     * A blank or null name gives empty at once. The blank-scope key is tried only while no zone
     * has a scope, the same fallback rule as getAllZones.
     */
    public synchronized Optional<ZoneDefinition> findZone(String worldScope, String name) {
        if (name == null || name.isBlank()) {
            return Optional.empty();
        }
        if (isGlobalZoneMode()) {
            return findAnyZone(name);
        }
        ZoneDefinition scoped = zones.get(scopedKey(worldScope, name));
        if (scoped != null) {
            return Optional.of(scoped);
        }
        if (!hasAnyScopedZones()) {
            return Optional.ofNullable(zones.get(scopedKey("", name)));
        }
        return Optional.empty();
    }

    /**
     * Throws IllegalArgumentException from validate before anything is written. The caller's
     * object is deep-copied so later edits to it cannot reach the stored zone. The scope and world
     * name from the arguments replace any values in the zone. The returned copy keeps callers from
     * changing the stored instance.
     */
    public synchronized ZoneDefinition upsert(String worldScope, String worldName, ZoneDefinition zone, String originalName) throws IOException {
        ensureDirectories();
        validate(worldScope, zone, originalName);

        ZoneDefinition copy = deepCopy(zone);
        ZoneDefinition.ensureDefaults(copy);
        copy.worldScope = effectiveScope(worldScope);
        copy.worldName = effectiveWorldName(worldName);

        // A null or blank originalName means a plain create or in-place save, so the original key
        // equals the new key and nothing is removed.
        String normalizedOriginal = normalizeName(originalName == null || originalName.isBlank() ? copy.name : originalName);
        String normalizedNew = normalizeName(copy.name);
        String originalKey = scopedKey(copy.worldScope, normalizedOriginal);
        String newKey = scopedKey(copy.worldScope, normalizedNew);

        // On a rename, for example "Route 1" to "Route 2" in the same scope, the old entry and its
        // file are removed first so the zone is not left under both names. If the keys are equal
        // the file is just overwritten.
        if (!originalKey.equals(newKey)) {
            ZoneDefinition existing = zones.get(originalKey);
            if (existing != null) {
                Files.deleteIfExists(zonesDirectory.resolve(existing.fileName()));
                zones.remove(originalKey);
            }
        }

        // The file is written before the map is updated, so a failed write leaves the map as it
        // was.
        writeZoneFile(copy);
        zones.put(newKey, copy);
        rebuildIndex();
        return deepCopy(copy);
    }

    /**
     * Returns false when no zone matched and nothing is deleted. In global mode the zone is found
     * by name across all scopes and removed under its own key.
     */
    public synchronized boolean delete(String worldScope, String name) throws IOException {
        ZoneDefinition removed = isGlobalZoneMode()
                ? findAnyZone(name).map(zone -> zones.remove(zone.scopedNameKey())).orElse(null)
                : zones.remove(scopedKey(worldScope, name));
        if (removed == null) {
            return false;
        }
        // The map entry is removed before the file; if the file delete throws, the zone is already
        // gone from memory and the index is not rebuilt.
        Files.deleteIfExists(zonesDirectory.resolve(removed.fileName()));
        rebuildIndex();
        return true;
    }

    /**
     * In global mode every zone is tested directly and sorted by priority; in scoped mode the
     * prebuilt index answers for the normalized scope. Both are wrapped unmodifiable so callers
     * cannot change the list.
     */
    public synchronized List<ZoneDefinition> findZonesAt(String worldScope, class_5321<class_1937> worldKey, class_2338 pos) {
        if (isGlobalZoneMode()) {
            return Collections.unmodifiableList(sortByPriority(allZones().stream().filter(zone -> zone.contains(worldKey, pos)).toList()));
        }
        List<ZoneDefinition> scoped = zoneIndex.findZones(normalizeScope(worldScope), worldKey, pos);
        // The blank-scope fallback is scanned linearly because the index is queried only with the
        // normalized world scope.
        if (scoped.isEmpty() && !hasAnyScopedZones()) {
            List<ZoneDefinition> legacy = legacyZones().stream().filter(zone -> zone.contains(worldKey, pos)).toList();
            return Collections.unmodifiableList(sortByPriority(legacy));
        }
        return Collections.unmodifiableList(scoped);
    }

    /**
     * Only regular files ending in .png, checked ignoring case, are listed, sorted by name
     * ignoring case.
     */
    public synchronized List<String> listTextureNames() throws IOException {
        ensureDirectories();
        try (Stream<Path> files = Files.list(texturesDirectory)) {
            return files.filter(Files::isRegularFile)
                    .map(path -> path.getFileName().toString())
                    .filter(name -> name.toLowerCase(Locale.ROOT).endsWith(".png"))
                    .sorted(String::compareToIgnoreCase)
                    .toList();
        }
    }

    /**
     * A missing file gives an empty array rather than an exception. The name goes through the same
     * sanitizing as saveTexture, so "logo" reads "logo.png".
     */
    public synchronized byte[] readTexture(String fileName) throws IOException {
        ensureDirectories();
        Path path = resolveTexturePath(fileName);
        if (!Files.isRegularFile(path)) {
            return new byte[0];
        }
        byte[] rawBytes = Files.readAllBytes(path);
        TitleTextureProcessor.NormalizedTitleTexture normalized = TitleTextureProcessor.normalizePng(rawBytes);
        // The normalized image is written back only when it differs from what is on disk, so later
        // reads of the same file skip the write.
        if (!Arrays.equals(rawBytes, normalized.imageBytes())) {
            Files.write(path, normalized.imageBytes());
        }
        return normalized.imageBytes();
    }

    /**
     * Returns the sanitized name, which can differ from the one passed in; callers should store
     * the returned name.
     */
    public synchronized String saveTexture(String fileName, byte[] imageBytes) throws IOException {
        ensureDirectories();
        String sanitized = sanitizeTextureFileName(fileName);
        TitleTextureProcessor.NormalizedTitleTexture normalized = TitleTextureProcessor.normalizePng(imageBytes);
        Files.write(resolveTexturePath(sanitized), normalized.imageBytes());
        return sanitized;
    }

    /**
     * Throws IllegalArgumentException for the first broken rule. The duplicate-name check is
     * skipped when the new name equals the original name ignoring case, so saving a zone under its
     * own name or changing only its case passes.
     */
    private void validate(String worldScope, ZoneDefinition zone, String originalName) {
        if (zone == null) {
            throw new IllegalArgumentException("Zone definition cannot be null.");
        }
        if (!isGlobalZoneMode() && (worldScope == null || worldScope.isBlank())) {
            throw new IllegalArgumentException("Zone world scope cannot be empty.");
        }
        if (zone.name == null || zone.name.isBlank()) {
            throw new IllegalArgumentException("Zone name cannot be empty.");
        }
        if (!zone.hasBounds()) {
            throw new IllegalArgumentException("Zone must have both positions set.");
        }
        String normalized = normalizeName(zone.name);
        String normalizedOriginal = normalizeName(originalName == null || originalName.isBlank() ? zone.name : originalName);
        // In global mode names must be unique across all scopes; in scoped mode only the key in
        // the target scope is checked.
        if (isGlobalZoneMode()) {
            boolean duplicateExists = zones.values().stream()
                    .anyMatch(candidate -> candidate != null
                            && candidate.name != null
                            && normalizeName(candidate.name).equals(normalized)
                            && !normalized.equals(normalizedOriginal));
            if (duplicateExists) {
                throw new IllegalArgumentException("A zone with that name already exists.");
            }
        } else {
            ZoneDefinition existing = zones.get(scopedKey(worldScope, normalized));
            if (existing != null && !normalized.equals(normalizedOriginal)) {
                throw new IllegalArgumentException("A zone with that name already exists.");
            }
        }
        if (zone.rarities == null || zone.rarities.isEmpty()) {
            throw new IllegalArgumentException("Zone must define at least one rarity category.");
        }
        if (zone.spawnGroupMin < 0) {
            throw new IllegalArgumentException("Spawn group minimum cannot be negative.");
        }
        if (zone.spawnGroupMax < zone.spawnGroupMin) {
            throw new IllegalArgumentException("Spawn group maximum must be greater than or equal to the minimum.");
        }
        // Category names are compared ignoring case: "Common" and "common" count as duplicates.
        List<String> categoryNames = zone.rarities.stream()
                .map(category -> category.name.toLowerCase(Locale.ROOT))
                .toList();
        if (categoryNames.stream().distinct().count() != categoryNames.size()) {
            throw new IllegalArgumentException("Rarity category names must be unique.");
        }
        // Collects every unknown category before throwing, so one error lists them all. Example:
        // rarities Common and Rare; an encounter with "rare" passes, one with "Epic" is reported.
        // Entries with a null or blank category are not checked.
        List<String> danglingCategories = new ArrayList<>();
        for (ZoneEncounterEntry encounter : zone.encounters) {
            if (encounter == null || encounter.rarityCategory == null || encounter.rarityCategory.isBlank()) {
                continue;
            }
            if (categoryNames.stream().noneMatch(name -> name.equals(encounter.rarityCategory.toLowerCase(Locale.ROOT)))) {
                danglingCategories.add(encounter.rarityCategory);
            }
        }
        for (ZoneFishingLootEntry loot : zone.fishingLoot) {
            if (loot == null || loot.rarityCategory == null || loot.rarityCategory.isBlank()) {
                continue;
            }
            if (categoryNames.stream().noneMatch(name -> name.equals(loot.rarityCategory.toLowerCase(Locale.ROOT)))) {
                danglingCategories.add(loot.rarityCategory);
            }
        }
        if (!danglingCategories.isEmpty()) {
            throw new IllegalArgumentException("Encounter entries reference missing rarity categories: " + danglingCategories);
        }
    }

    /**
     * createDirectories does nothing if the folders already exist; almost every public entry point
     * calls this first.
     */
    private void ensureDirectories() throws IOException {
        Files.createDirectories(zonesDirectory);
        Files.createDirectories(texturesDirectory);
        // The example is written only when absent, so user edits to it are kept; its .jsonc suffix
        // keeps reload from loading it as a zone.
        writeExampleZoneFileIfMissing();
    }

    /**
     * A missing config file is replaced by defaults and written out at once, so the next start
     * reads a real file. Gson returns null for an empty file, which also falls back to defaults.
     */
    private void loadMainConfig() throws IOException {
        if (!Files.exists(mainConfigPath)) {
            mainConfig = MainConfig.createDefault();
            ZoneDefinition.ensureDefaults(mainConfig.defaultSettings);
            saveMainConfig();
            return;
        }
        try (Reader reader = Files.newBufferedReader(mainConfigPath)) {
            MainConfig loaded = CobbleZonesGson.GSON.fromJson(reader, MainConfig.class);
            mainConfig = loaded == null ? MainConfig.createDefault() : loaded;
            if (mainConfig.defaultSettings == null) {
                mainConfig.defaultSettings = ZoneDefinition.createTemplate();
            }
            ZoneDefinition.ensureDefaults(mainConfig.defaultSettings);
        }
    }

    private void writeExampleZoneFileIfMissing() throws IOException {
        Path examplePath = zonesDirectory.resolve("example_zone.jsonc");
        if (Files.exists(examplePath)) {
            return;
        }
        String example = """
                {
                  // This is a JSONC example file. CobbleZones ignores it because it ends with .jsonc, not .json.
                  // Copy it to a new .json file if you want to use it as a real zone.

                  "enabled": true, // Whether the zone can trigger encounters.
                  "name": "Example Route 1", // Display name and base filename for the real zone.
                  "worldScope": "__set_by_mod_when_saved__", // Filled automatically when a real zone is saved.
                  "worldName": "Example Only", // Visible world label; informational in this example.
                  "dimension": "minecraft:overworld", // Dimension this zone uses.
                  "priority": 10, // Higher priority wins when zones overlap.

                  "pos1": { "x": 0, "y": 64, "z": 0 }, // First corner of the cuboid.
                  "pos2": { "x": 16, "y": 80, "z": 16 }, // Opposite corner of the cuboid.

                  "triggerBlocks": [
                    "minecraft:grass_block",
                    "minecraft:short_grass",
                    "minecraft:water"
                  ], // Blocks or fluids that can trigger encounters. Empty = any block/fluid.
                  "spawnBlocks": [
                    "minecraft:grass_block",
                    "minecraft:water"
                  ], // Blocks/fluids Spawn Mode can use or avoid, depending on spawnBlockMode.
                  "spawnBlockMode": "WHITELIST", // WHITELIST or BLACKLIST for Spawn Mode block checks.
                  "spawnGroupMin": 1, // Spawn Mode keeps at least this many zone-spawned Pokemon active.
                  "spawnGroupMax": 3, // Spawn Mode can keep up to this many zone-spawned Pokemon active.

                  "movementRequired": true, // If player needs to move to encounter a Pokemon.
                  "runButtonEndsEncounter": true, // If the special CobbleZones flee cleanup should trigger for this zone.
                  "encounterCheckIntervalTicks": 5, // How often the zone rolls encounter checks.
                  "baseEncounterChancePercent": 8.0, // Chance per eligible check before rarity selection.
                  "perPlayerCooldownTicks": 60, // Cooldown for the same player after an encounter.
                  "globalCooldownTicks": 0, // Shared cooldown for the whole zone.
                  "shinyChancePercent": 1.0, // Zone-wide shiny chance. Remove or set null to use per-Pokemon shiny.
                  "timeWindow": "ANY", // ANY, DAY, NIGHT, DAWN, or DUSK.

                  "filters": {
                    "weatherWhitelist": ["CLEAR", "RAIN"], // Allowed weather values. Empty = unrestricted.
                    "weatherBlacklist": [], // Blocked weather values.
                    "biomeWhitelist": ["minecraft:plains"], // Allowed biome ids. Empty = unrestricted.
                    "biomeBlacklist": [] // Blocked biome ids.
                  },

                  "debug": false, // Shows debug messages when encounter checks fail.

                  "messages": {
                    "encounterStart": "A wild Pokemon jumped out!" // Message sent when an encounter starts.
                  },

                  "effects": {
                    "sound": "", // Optional custom encounter sound id.
                    "particle": "", // Optional custom particle id.
                    "particleCount": 10 // Particle amount when the encounter starts.
                  },

                  "titles": {
                    "enter": {
                      "enabled": false,
                      "mode": "VANILLA_TITLE",
                      "title": "&eRoute 1",
                      "subtitle": "&7Tall grass ahead",
                      "imageFile": "",
                      "centered": true,
                      "offsetX": 0,
                      "offsetY": 0,
                      "width": 256,
                      "height": 64,
                      "scale": 1.0,
                      "rotationDegrees": 0.0,
                      "durationTicks": 60,
                      "fadeInTicks": 10,
                      "stayTicks": 50,
                      "fadeOutTicks": 10
                    },
                    "leave": {
                      "enabled": false,
                      "mode": "VANILLA_TITLE",
                      "title": "",
                      "subtitle": "",
                      "imageFile": "",
                      "centered": true,
                      "offsetX": 0,
                      "offsetY": 0,
                      "width": 256,
                      "height": 64,
                      "scale": 1.0,
                      "rotationDegrees": 0.0,
                      "durationTicks": 60,
                      "fadeInTicks": 10,
                      "stayTicks": 50,
                      "fadeOutTicks": 10
                    }
                  },

                  "globalHeldItems": [
                    {
                      "itemId": "cobblemon:oran_berry",
                      "chancePercent": 10.0
                    }
                  ], // Zone-wide held-item pool used when a Pokemon entry has no own pool.

                  "rarities": [
                    {
                      "name": "Common",
                      "weight": 20.0
                    },
                    {
                      "name": "Rare",
                      "weight": 5.0
                    }
                  ], // Zone-local rarity categories and relative weights.

                  "encounters": [
                    {
                      "enabled": true, // Whether this Pokemon can be rolled.
                      "species": "pikachu", // Cobblemon species id or name.
                      "form": "default", // Form name such as default, alolan, galarian, etc.
                      "aspects": [], // Optional Cobblemon aspects.
                      "rarityCategory": "Common", // Must match one of the zone rarities above.
                      "shinyChancePercent": 0.0, // Used only if zone shinyChancePercent is null/absent.
                      "levelMin": 5, // Minimum encounter level.
                      "levelMax": 8, // Maximum encounter level.
                      "timeWindow": "ANY", // Optional per-Pokemon time restriction.
                      "weatherCondition": "ANY", // ANY, CLEAR, RAIN, THUNDER, or SNOW.
                      "gender": "", // Optional future-use override.
                      "nature": "", // Optional future-use override.
                      "heldItems": [
                        {
                          "itemId": "cobblemon:oran_berry",
                          "chancePercent": 25.0
                        }
                      ] // Weighted held-item pool for this Pokemon only.
                    }
                  ]
                }
                """;
        Files.writeString(examplePath, example);
    }

    /**
     * Takes no checked exceptions so it can run inside forEach; unreadable, unparsable or nameless
     * files are dropped without stopping the reload.
     */
    private void loadZoneFileUnchecked(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            ZoneDefinition zone = CobbleZonesGson.GSON.fromJson(reader, ZoneDefinition.class);
            if (zone == null || zone.name == null || zone.name.isBlank()) {
                return;
            }
            ZoneDefinition.ensureDefaults(zone);
            zones.put(zone.scopedNameKey(), zone);
        } catch (IOException | JsonParseException ignored) {
            // Files that cannot be read or parsed are skipped.
        }
    }

    /**
     * Overwrites any existing file with the same name.
     */
    private void writeZoneFile(ZoneDefinition zone) throws IOException {
        try (Writer writer = Files.newBufferedWriter(zonesDirectory.resolve(zone.fileName()))) {
            CobbleZonesGson.GSON.toJson(zone, writer);
        }
    }

    private void rebuildIndex() {
        zoneIndex.rebuild(zones.values());
    }

    /**
     * Root locale keeps lower-casing the same whatever the system locale is.
     */
    private String normalizeName(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /**
     * Example: " World_A " becomes "world_a"; null becomes the blank scope used by older, unscoped
     * zones.
     */
    private String normalizeScope(String worldScope) {
        return worldScope == null ? "" : worldScope.trim().toLowerCase(Locale.ROOT);
    }

    private String effectiveScope(String worldScope) {
        return isGlobalZoneMode() ? GLOBAL_SCOPE : normalizeScope(worldScope);
    }

    private String effectiveWorldName(String worldName) {
        if (isGlobalZoneMode()) {
            return GLOBAL_WORLD_NAME;
        }
        return worldName == null ? "" : worldName.trim();
    }

    private String scopedKey(String worldScope, String name) {
        return ZoneDefinition.scopedNameKey(normalizeScope(worldScope), name);
    }

    private boolean isGlobalZoneMode() {
        return mainConfig != null && mainConfig.zonesGlobalAcrossWorlds;
    }

    /**
     * Once any zone carries a scope, the blank-scope fallback stops in getAllZones, findZone and
     * findZonesAt.
     */
    private boolean hasAnyScopedZones() {
        return zones.values().stream().anyMatch(zone -> zone.worldScope != null && !zone.worldScope.isBlank());
    }

    private List<ZoneDefinition> allZones() {
        return zones.values().stream()
                .sorted((left, right) -> left.name.compareToIgnoreCase(right.name))
                .toList();
    }

    private List<ZoneDefinition> scopedZones(String worldScope) {
        String normalizedScope = normalizeScope(worldScope);
        return zones.values().stream()
                .filter(zone -> zone.matchesWorldScope(normalizedScope))
                .sorted((left, right) -> left.name.compareToIgnoreCase(right.name))
                .toList();
    }

    private List<ZoneDefinition> legacyZones() {
        return zones.values().stream()
                .filter(zone -> zone.worldScope == null || zone.worldScope.isBlank())
                .sorted((left, right) -> left.name.compareToIgnoreCase(right.name))
                .toList();
    }

    /**
     * Copies first because the input lists come from toList and cannot be sorted in place. Higher
     * priority first, then name ignoring case: priorities 5, 10, 10 with names "c", "b", "a" give
     * a(10), b(10), c(5).
     */
    private List<ZoneDefinition> sortByPriority(List<ZoneDefinition> unsorted) {
        List<ZoneDefinition> copy = new ArrayList<>(unsorted);
        copy.sort((left, right) -> {
            int priorityCompare = Integer.compare(right.priority, left.priority);
            if (priorityCompare != 0) {
                return priorityCompare;
            }
            return left.name.compareToIgnoreCase(right.name);
        });
        return copy;
    }

    /**
     * When several scopes hold the same name, the one in the global scope is returned first;
     * otherwise the order falls to name comparison.
     */
    private Optional<ZoneDefinition> findAnyZone(String name) {
        String normalizedName = normalizeName(name);
        return zones.values().stream()
                .filter(zone -> zone.name != null && normalizeName(zone.name).equals(normalizedName))
                .sorted((left, right) -> {
                    boolean leftGlobal = GLOBAL_SCOPE.equalsIgnoreCase(left.worldScope);
                    boolean rightGlobal = GLOBAL_SCOPE.equalsIgnoreCase(right.worldScope);
                    if (leftGlobal != rightGlobal) {
                        return leftGlobal ? -1 : 1;
                    }
                    return left.name.compareToIgnoreCase(right.name);
                })
                .findFirst();
    }

    /**
     * Copies by serializing to JSON and parsing back, so the result is a new object built from the
     * serialized fields.
     */
    private ZoneDefinition deepCopy(ZoneDefinition zone) {
        return CobbleZonesGson.GSON.fromJson(CobbleZonesGson.GSON.toJson(zone), ZoneDefinition.class);
    }

    private Path resolveTexturePath(String fileName) {
        return texturesDirectory.resolve(sanitizeTextureFileName(fileName));
    }

    /**
     * Keeps only the last path element, so "../img/My Title.PNG" becomes "My Title.PNG" and then
     * "My_Title.PNG". Characters outside letters, digits, dot, underscore and dash become
     * underscores, and ".png" is added when missing. A null or blank name throws.
     */
    private String sanitizeTextureFileName(String fileName) {
        String base = fileName == null ? "" : Path.of(fileName).getFileName().toString().trim();
        if (base.isBlank()) {
            throw new IllegalArgumentException("Texture file name cannot be empty.");
        }
        String sanitized = base.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!sanitized.toLowerCase(Locale.ROOT).endsWith(".png")) {
            sanitized = sanitized + ".png";
        }
        return sanitized;
    }
}

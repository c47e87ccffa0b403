/*
 * Unit tests of the encounter rules against an in-memory world: the failure reasons of
 * ZoneConditionMatcher and several private EncounterManager methods reached by reflection. setUp
 * points a system property at the temp directory, takes a world from a new MinecraftServer, places
 * one player at (10.5, 64, 10.5) and gives the shared zone corners (0,60,0) and (20,70,20), so
 * every test starts with the player inside the zone. Random rules run thousands of times and the
 * tallied outcomes are compared with expected shares within a margin.
 */
package com.brarorel.cobblezones.encounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.ZoneConditionMatcher;
import com.brarorel.cobblezones.zone.BlockPosData;
import com.brarorel.cobblezones.zone.HeldItemOption;
import com.brarorel.cobblezones.zone.ZoneBlockFilterMode;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;
import com.brarorel.cobblezones.zone.ZoneMode;
import com.brarorel.cobblezones.zone.ZoneRarityCategory;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncounterRulesTest {
    @TempDir
    Path gameDir;
    private class_3218 world;
    private class_3222 player;
    /**
     * JUnit makes a new instance per test, so each test starts from a fresh zone.
     */
    private final ZoneDefinition zone = new ZoneDefinition();

    @BeforeEach
    void setUp() {
        System.setProperty("standin.gamedir", gameDir.toString());
        world = new MinecraftServer(gameDir.resolve("saves"), 1L).method_3847(class_1937.field_25179);
        player = new class_3222(world, "Player", UUID.randomUUID(), 1L);
        player.method_5808(10.5, 64.0, 10.5, 0.0F, 0.0F);
        zone.pos1 = BlockPosData.from(new class_2338(0, 60, 0));
        zone.pos2 = BlockPosData.from(new class_2338(20, 70, 20));
    }

    // Calls a private rule of EncounterManager; tallies the results when asked for more than one roll.
    private Object call(int rolls, String name, Object... args) throws Exception {
        // The first declared method with the given name and argument count is taken; argument
        // types are not checked.
        Method method = Arrays.stream(EncounterManager.class.getDeclaredMethods())
                .filter(m -> m.getName().equals(name) && m.getParameterCount() == args.length).findFirst().orElseThrow();
        method.setAccessible(true);
        // The rules called here run on a manager built from two nulls.
        EncounterManager manager = new EncounterManager(null, null);
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < rolls; i++) {
            Object result = method.invoke(manager, args);
            // Entries are tallied by species, anything else by String.valueOf, so a null result
            // counts under "null"; TreeMap keeps keys sorted, which the key-list assertions rely
            // on.
            counts.merge(result instanceof ZoneEncounterEntry entry ? entry.species : String.valueOf(result), 1, Integer::sum);
        }
        // For one roll the tally is dropped and the method is invoked again, so the returned value
        // comes from that second call.
        return rolls == 1 ? method.invoke(manager, args) : counts;
    }

    private static ZoneEncounterEntry entry(String species, String rarity) {
        ZoneEncounterEntry entry = new ZoneEncounterEntry();
        entry.species = species;
        entry.rarityCategory = rarity;
        return entry;
    }

    private String reason() {
        return ZoneConditionMatcher.failureReason(zone, player);
    }

    @Test
    void conditionsCheckTimeTriggerBlocksWeatherAndBiome() {
        zone.timeWindow = EncounterTimeWindow.NIGHT;
        zone.triggerBlocks.add("minecraft:water");
        // The world's starting time is outside NIGHT, so time fails first; reasons are reported in
        // a fixed order, so each later check only surfaces once the earlier ones pass.
        assertEquals("time", reason());
        world.setTimeOfDay(14000L);
        // Trigger blocks match the block under the feet by id or path, or a fluid at the feet.
        assertEquals("trigger_block", reason());
        // Water in the player's own block (10,64,10) satisfies the minecraft:water trigger as a
        // fluid.
        world.setBlock(new class_2338(10, 64, 10), class_7923.block("minecraft:water"));
        assertEquals("", reason());
        // The bare path grass_block passes, matched against the block under the player's feet.
        zone.triggerBlocks.set(0, "grass_block");
        assertEquals("", reason());
        // RAIN in the blacklist matches the world's rain although the case differs.
        zone.filters.weatherBlacklist.add("RAIN");
        world.setWeather(true, false);
        assertEquals("weather", reason());
        // With the second flag also set, the RAIN blacklist no longer matches.
        world.setWeather(true, true);
        assertEquals("", reason());
        // A whitelist without the current weather fails even though the blacklist passes.
        zone.filters.weatherWhitelist.add("clear");
        assertEquals("weather", reason());
        world.setWeather(false, false);
        zone.filters.biomeWhitelist.add("minecraft:desert");
        assertEquals("biome", reason());
        world.setBiome(class_2960.method_12829("minecraft:desert"));
        assertEquals("", reason());
        // The same biome in both lists fails: the blacklist wins.
        zone.filters.biomeBlacklist.add("minecraft:desert");
        assertEquals("biome", reason());
        // SPAWN zones have no trigger blocks.
        zone.filters.biomeBlacklist.clear();
        zone.triggerBlocks.set(0, "stone");
        assertEquals("trigger_block", reason());
        zone.mode = ZoneMode.SPAWN;
        assertEquals("", reason());
    }

    @Test
    void entryIsChosenByRarityWeightsAmongEligibleEntries() throws Exception {
        // Common 3, Rare 1, Epic 4, with no entry in Epic; pikachu's "common" still matches
        // Common.
        zone.rarities = List.of(new ZoneRarityCategory("Common", 3.0D), new ZoneRarityCategory("Rare", 1.0D), new ZoneRarityCategory("Epic", 4.0D));
        ZoneEncounterEntry disabled = entry("magikarp", "Common");
        disabled.enabled = false;
        ZoneEncounterEntry night = entry("meowth", "Rare");
        night.timeWindow = EncounterTimeWindow.NIGHT;
        zone.encounters = List.of(entry("pikachu", "common"), disabled, entry("vulpix", "Rare"), night, entry("bulbasaur", "Other"));
        // Day: never the night-only, disabled or unweighted entries; the empty Epic bucket takes no share (3/4, 1/4).
        Map<?, ?> counts = (Map<?, ?>) call(4000, "chooseEncounter", player, zone, false);
        assertEquals(List.of("pikachu", "vulpix"), List.copyOf(counts.keySet()));
        // 3/4 of 4000 rolls is 3000; 150 is the allowed drift.
        assertTrue(Math.abs((Integer) counts.get("pikachu") - 3000) < 150, counts.toString());
        // SPAWN zones: the empty bucket keeps its share and finds nothing (3/8, 1/8, 4/8).
        counts = (Map<?, ?>) call(4000, "chooseEncounter", player, zone, true);
        // Epic keeps its 4 of 8 weight, so 4000 × 4/8 = 2000 rolls return null.
        assertTrue(Math.abs((Integer) counts.get("null") - 2000) < 150, counts.toString());
        // Night: meowth shares the Rare bucket.
        world.setTimeOfDay(14000L);
        counts = (Map<?, ?>) call(4000, "chooseEncounter", player, zone, false);
        // Rare now holds vulpix and meowth: 4000 × 1/4 × 1/2 = 500.
        assertTrue(Math.abs((Integer) counts.get("meowth") - 500) < 100, counts.toString());
    }

    @Test
    void heldItemComesFromTheEntryPoolElseTheZonePoolAndShinyFromZoneElseEntry() throws Exception {
        ZoneEncounterEntry entry = entry("pikachu", "Common");
        // No pool on the entry or the zone gives the empty string, not null.
        assertEquals("", call(1, "chooseHeldItem", zone, entry, player));
        zone.globalHeldItems = List.of(new HeldItemOption("Minecraft:Apple", 100.0D));
        // The id comes back lowercased, and a 100 % option is picked every time.
        assertEquals("minecraft:apple", call(1, "chooseHeldItem", zone, entry, player));
        // The entry's pool wins; options without id or chance are skipped; below 100 % in all, the rest gives none.
        entry.heldItems = List.of(new HeldItemOption("cobblemon:oran_berry", 25.0D), new HeldItemOption("", 50.0D),
                new HeldItemOption("minecraft:bread", 0.0D));
        Map<?, ?> counts = (Map<?, ?>) call(4000, "chooseHeldItem", zone, entry, player);
        assertEquals(List.of("", "cobblemon:oran_berry"), List.copyOf(counts.keySet()));
        // Only oran_berry is valid: 25 % of 4000 = 1000; the other 75 % give no item.
        assertTrue(Math.abs((Integer) counts.get("cobblemon:oran_berry") - 1000) < 120, counts.toString());
        // With neither chance set the result is null.
        assertNull(call(1, "resolveShinyChance", zone, entry));
        entry.shinyChancePercent = 5.0D;
        assertEquals(5.0D, call(1, "resolveShinyChance", zone, entry));
        zone.shinyChancePercent = 50.0D;
        // Once the zone sets a chance it wins over the entry's.
        assertEquals(50.0D, call(1, "resolveShinyChance", zone, entry));
    }

    @Test
    void spawnPositionSearchKeepsDistanceSpawnBlocksAndZone() throws Exception {
        // Distances 3 to 5 are checked as squared distance 9 to 25 from the player's block, and
        // the height stays at the player's 64.
        zone.spawnMinDistanceBlocks = 3;
        zone.spawnMaxDistanceBlocks = 5;
        List<class_3222> players = List.of(player);
        for (int i = 0; i < 20; i++) {
            class_2338 pos = (class_2338) call(1, "resolveSpawnModeSpawnPos", world, zone, "k", players);
            double distanceSq = player.method_24515().method_10262(pos);
            assertTrue(distanceSq >= 9 && distanceSq <= 25 && pos.method_10264() == 64, pos.toString());
        }
        // Whitelist: only on a listed block; none in reach, no position.
        zone.spawnBlocks.add("minecraft:sand");
        // With sand listed but none placed, no position is returned instead of a fallback.
        assertNull(call(1, "resolveSpawnModeSpawnPos", world, zone, "k", players));
        world.setBlock(new class_2338(14, 63, 10), class_7923.block("minecraft:sand"));
        // The only sand is at (14,63,10), four blocks east of the player's block, within 3..5, so
        // the spawn is the block above it.
        assertEquals(new class_2338(14, 64, 10), call(1, "resolveSpawnModeSpawnPos", world, zone, "k", players));
        // Blacklist: never on a listed block; at the zone's edge, positions stay inside it.
        zone.spawnBlockMode = ZoneBlockFilterMode.BLACKLIST;
        zone.spawnBlocks.set(0, "grass_block");
        // At (0.5, 64, 0.5) the player stands on the zone's corner, so many candidate spots fall
        // outside it.
        player.method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        for (int i = 0; i < 20; i++) {
            class_2338 pos = (class_2338) call(1, "resolveSpawnModeSpawnPos", world, zone, "k", players);
            // Each spot must lie in the zone, at least 3 blocks away, and not stand on
            // grass_block.
            assertTrue(zone.contains(world.method_27983(), pos) && player.method_24515().method_10262(pos) >= 9
                    && world.method_8320(pos.method_10074()).method_26204() != class_7923.block("minecraft:grass_block"), pos.toString());
        }
    }
}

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
    private EncounterManager manager;

    @BeforeEach
    void setUp() {
        System.setProperty("standin.gamedir", gameDir.toString());
        world = new MinecraftServer(gameDir.resolve("saves"), 1L).method_3847(class_1937.field_25179);
        player = new class_3222(world, "Player", UUID.randomUUID(), 1L);
        player.method_5808(10.5, 64.0, 10.5, 0.0F, 0.0F);
        manager = new EncounterManager(null, null);
    }

    private Object call(String name, Object... args) throws Exception {
        for (Method method : EncounterManager.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(manager, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static ZoneDefinition zone(ZoneMode mode) {
        ZoneDefinition zone = new ZoneDefinition();
        zone.mode = mode;
        zone.pos1 = BlockPosData.from(new class_2338(0, 60, 0));
        zone.pos2 = BlockPosData.from(new class_2338(20, 70, 20));
        return zone;
    }

    private static ZoneEncounterEntry entry(String species, String rarity) {
        ZoneEncounterEntry entry = new ZoneEncounterEntry();
        entry.species = species;
        entry.rarityCategory = rarity;
        return entry;
    }

    @Test
    void conditionsCheckTimeTriggerBlocksWeatherAndBiome() {
        ZoneDefinition zone = zone(ZoneMode.NORMAL);
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));
        zone.timeWindow = EncounterTimeWindow.NIGHT;
        zone.triggerBlocks.add("sand");
        assertEquals("time", ZoneConditionMatcher.failureReason(zone, player));
        world.setTimeOfDay(14000L);
        // Trigger blocks: the block under the feet (id or path), or a fluid at the feet.
        assertEquals("trigger_block", ZoneConditionMatcher.failureReason(zone, player));
        world.setBlock(new class_2338(10, 63, 10), class_7923.block("minecraft:sand"));
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));
        zone.triggerBlocks.set(0, "minecraft:water");
        assertEquals("trigger_block", ZoneConditionMatcher.failureReason(zone, player));
        world.setBlock(new class_2338(10, 64, 10), class_7923.block("minecraft:water"));
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));

        zone.filters.weatherBlacklist.add("RAIN");
        world.setWeather(true, false);
        assertEquals("weather", ZoneConditionMatcher.failureReason(zone, player));
        world.setWeather(true, true);
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));
        zone.filters.weatherWhitelist.add("clear");
        assertEquals("weather", ZoneConditionMatcher.failureReason(zone, player));
        world.setWeather(false, false);

        zone.filters.biomeWhitelist.add("minecraft:desert");
        assertEquals("biome", ZoneConditionMatcher.failureReason(zone, player));
        world.setBiome(class_2960.method_12829("minecraft:desert"));
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));
        zone.filters.biomeBlacklist.add("minecraft:desert");
        assertEquals("biome", ZoneConditionMatcher.failureReason(zone, player));

        // SPAWN and FISHING zones have no trigger blocks.
        zone.filters.biomeBlacklist.clear();
        zone.triggerBlocks.set(0, "minecraft:stone");
        assertEquals("trigger_block", ZoneConditionMatcher.failureReason(zone, player));
        zone.mode = ZoneMode.SPAWN;
        assertEquals("", ZoneConditionMatcher.failureReason(zone, player));
        zone.mode = ZoneMode.FISHING;
        world.setTimeOfDay(1000L);
        assertEquals("time", ZoneConditionMatcher.failureReason(zone, player));
    }

    private Map<String, Integer> choices(ZoneDefinition zone, boolean strict, int rolls) throws Exception {
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < rolls; i++) {
            ZoneEncounterEntry chosen = (ZoneEncounterEntry) call("chooseEncounter", player, zone, strict);
            counts.merge(chosen == null ? "none" : chosen.species, 1, Integer::sum);
        }
        return counts;
    }

    @Test
    void entryIsChosenByRarityWeightsAmongEligibleEntries() throws Exception {
        ZoneDefinition zone = zone(ZoneMode.NORMAL);
        zone.rarities = List.of(new ZoneRarityCategory("Common", 3.0D), new ZoneRarityCategory("Rare", 1.0D),
                new ZoneRarityCategory("Legendary", 4.0D));
        ZoneEncounterEntry disabled = entry("magikarp", "Common");
        disabled.enabled = false;
        ZoneEncounterEntry night = entry("meowth", "Rare");
        night.timeWindow = EncounterTimeWindow.NIGHT;
        zone.encounters = List.of(entry("pikachu", "common"), disabled, entry("vulpix", "Rare"), night, entry("bulbasaur", "Other"));

        // Day: meowth (night only), magikarp (disabled) and bulbasaur (unweighted rarity) are never chosen;
        // the empty Legendary bucket takes no share, so Common gets 3/4 and Rare 1/4.
        Map<String, Integer> counts = choices(zone, false, 4000);
        assertEquals(List.of("pikachu", "vulpix"), List.copyOf(counts.keySet()));
        assertTrue(Math.abs(counts.get("pikachu") - 3000) < 150, counts.toString());
        // In SPAWN zones the empty bucket keeps its share and its roll finds nothing (3/8, 1/8, 4/8).
        counts = choices(zone, true, 4000);
        assertTrue(Math.abs(counts.get("none") - 2000) < 150 && Math.abs(counts.get("pikachu") - 1500) < 150, counts.toString());
        // Night: meowth shares the Rare bucket with vulpix.
        world.setTimeOfDay(14000L);
        counts = choices(zone, false, 4000);
        assertTrue(Math.abs(counts.get("meowth") - 500) < 100 && Math.abs(counts.get("vulpix") - 500) < 100, counts.toString());
        // No weighted rarity has an entry: any eligible entry, evenly.
        zone.rarities = List.of(new ZoneRarityCategory("Epic", 1.0D));
        counts = choices(zone, false, 4000);
        assertEquals(List.of("bulbasaur", "meowth", "pikachu", "vulpix"), List.copyOf(counts.keySet()));
    }

    @Test
    void heldItemComesFromTheEntryPoolElseTheZonePoolAndShinyFromZoneElseEntry() throws Exception {
        ZoneDefinition zone = zone(ZoneMode.NORMAL);
        ZoneEncounterEntry entry = entry("pikachu", "Common");
        assertEquals("", call("chooseHeldItem", zone, entry, player));
        zone.globalHeldItems = List.of(new HeldItemOption("Minecraft:Apple", 100.0D));
        assertEquals("minecraft:apple", call("chooseHeldItem", zone, entry, player));
        // The entry's pool wins; options without an id or a chance are skipped; below 100 % in all, the rest
        // of the roll gives no item; above it, the options share the whole roll.
        entry.heldItems = List.of(new HeldItemOption("cobblemon:oran_berry", 25.0D), new HeldItemOption("", 50.0D),
                new HeldItemOption("minecraft:bread", 0.0D));
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < 4000; i++) {
            counts.merge((String) call("chooseHeldItem", zone, entry, player), 1, Integer::sum);
        }
        assertEquals(List.of("", "cobblemon:oran_berry"), List.copyOf(counts.keySet()));
        assertTrue(Math.abs(counts.get("cobblemon:oran_berry") - 1000) < 120, counts.toString());
        entry.heldItems = List.of(new HeldItemOption("cobblemon:oran_berry", 150.0D), new HeldItemOption("minecraft:bread", 150.0D));
        counts.clear();
        for (int i = 0; i < 2000; i++) {
            counts.merge((String) call("chooseHeldItem", zone, entry, player), 1, Integer::sum);
        }
        assertEquals(List.of("cobblemon:oran_berry", "minecraft:bread"), List.copyOf(counts.keySet()));

        assertNull(call("resolveShinyChance", zone, entry));
        entry.shinyChancePercent = 5.0D;
        assertEquals(5.0D, call("resolveShinyChance", zone, entry));
        zone.shinyChancePercent = 50.0D;
        assertEquals(50.0D, call("resolveShinyChance", zone, entry));
    }

    @Test
    void spawnPositionSearchKeepsDistanceSpawnBlocksAndZone() throws Exception {
        ZoneDefinition zone = zone(ZoneMode.SPAWN);
        zone.spawnMinDistanceBlocks = 3;
        zone.spawnMaxDistanceBlocks = 5;
        List<class_3222> players = List.of(player);
        for (int i = 0; i < 20; i++) {
            class_2338 pos = (class_2338) call("resolveSpawnModeSpawnPos", world, zone, "k", players);
            double distanceSq = player.method_24515().method_10262(pos);
            assertTrue(distanceSq >= 9 && distanceSq <= 25 && pos.method_10264() == 64, pos.toString());
        }
        // Whitelist: only on a listed block; none in reach: no position.
        zone.spawnBlocks.add("minecraft:sand");
        assertNull(call("resolveSpawnModeSpawnPos", world, zone, "k", players));
        world.setBlock(new class_2338(14, 63, 10), class_7923.block("minecraft:sand"));
        assertEquals(new class_2338(14, 64, 10), call("resolveSpawnModeSpawnPos", world, zone, "k", players));
        // Blacklist: never on (or in) a listed block.
        zone.spawnBlockMode = ZoneBlockFilterMode.BLACKLIST;
        zone.spawnBlocks.set(0, "grass_block");
        for (int i = 0; i < 20; i++) {
            class_2338 pos = (class_2338) call("resolveSpawnModeSpawnPos", world, zone, "k", players);
            assertTrue(world.method_8320(pos.method_10074()).method_26204() != class_7923.block("minecraft:grass_block"), pos.toString());
        }
        // A player at the zone's edge: positions stay inside the zone.
        zone.spawnBlocks.clear();
        player.method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        for (int i = 0; i < 20; i++) {
            class_2338 pos = (class_2338) call("resolveSpawnModeSpawnPos", world, zone, "k", players);
            assertTrue(zone.contains(world.method_27983(), pos) && player.method_24515().method_10262(pos) >= 9, pos.toString());
        }
        // Too far for the zone: no position.
        zone.spawnMinDistanceBlocks = 30;
        zone.spawnMaxDistanceBlocks = 40;
        assertNull(call("resolveSpawnModeSpawnPos", world, zone, "k", players));
    }
}

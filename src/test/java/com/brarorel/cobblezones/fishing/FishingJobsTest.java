/*
 * Tests of FISHING zone jobs, run as real game runs and judged only by the lines each run prints.
 * The static game dir is filled once by makeZones, which must succeed before any test works,
 * because fish rereads the three zone files it writes. fish merges each test's patch into the
 * saved zone JSON and starts a new game that reloads the zones, holds a Poke Rod with oran berry
 * bait and runs the test's script. Zone files persist between tests, so a patch only controls the
 * keys it names.
 */
package com.brarorel.cobblezones.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;
import com.brarorel.cobblezones.zone.ZoneFishingLootEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// FISHING zone jobs from the start: zones pond, lake and meadow (x 16..24, 36..44, 56..64, z -4..8) made with the wand
// commands; each test patches their JSON, reloads and fishes from x 20.5/40.5/60.5 facing south (bobber at z 3.5).
class FishingJobsTest {
    /**
     * The index also fixes each zone's place: zone i spans x 16+20i..24+20i, so pond is 16..24,
     * lake 36..44 and meadow 56..64, with the casting points 20.5, 40.5 and 60.5 at their centres.
     */
    static final String[] ZONES = {"pond", "lake", "meadow"};

    @TempDir
    static Path dir;

    @BeforeAll
    static void makeZones() throws Exception {
        StringBuilder script = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // For i = 1 this yields "tp 36 60 -4", pos1, "tp 44 70 8", pos2, then "create lake".
            script.append("tp ").append(16 + 20 * i).append(" 60 -4\n/cobblezones pos1\ntp ").append(24 + 20 * i)
                    .append(" 70 8\n/cobblezones pos2\n/cobblezones create ").append(ZONES[i]).append('\n');
        }
        // Checked before any test runs, because a missing zone file would make fish fail when it
        // reads the file rather than in a clear assertion.
        assertEquals(3, count(GameRun.run(dir, script.toString()), "Created zone"));
    }

    static List<String> fish(String pond, String lake, String meadow, String script) throws Exception {
        String[] patches = {pond, lake, meadow};
        for (int i = 0; i < 3; i++) {
            Path file = dir.resolve("config/CobbleZones/zones/__global____" + ZONES[i] + ".json");
            JsonObject zone = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            // The merge is shallow: each top-level key of the patch replaces the whole saved
            // value, and keys it leaves out keep what an earlier test wrote, so "{}" changes
            // nothing.
            JsonParser.parseString(patches[i]).getAsJsonObject().entrySet().forEach(entry -> zone.add(entry.getKey(), entry.getValue()));
            Files.writeString(file, zone.toString());
        }
        // The reload makes the game read the patched files. Three berries let the first test see
        // the count fall to x2 when a bite uses one.
        return GameRun.run(dir, "/cobblezones reload\nhold cobblemon:poke_rod\nbait cobblemon:oran_berry 3\n" + script);
    }

    static long count(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).count();
    }

    @Test
    void zoneOutcomeIsLootAtTheBobberOrAPokemonAndABattle() throws Exception {
        List<String> lines = fish("{mode:'FISHING',encounters:[],messages:{encounterStart:'Something glitters!'},"
                        + "fishingLoot:[{itemId:'minecraft:diamond',minCount:2,maxCount:5}]}",
                "{mode:'FISHING',fishingLoot:[],encounters:[{species:'magikarp',levelMin:10,levelMax:12}]}", "{}",
                "tp 20.5 64 0.5\nfish item\ntp 40.5 64 0.5\nfish pokemon\nbait\ntick\n");
        // Zone loot appears at the bobber, 20.5 64.5 3.5, and heads back toward the caster, whose
        // velocity z is -0.30. The single captured digit is the stack size.
        Matcher drop = Pattern.compile("item minecraft:diamond x(\\d) at 20.5 64.5 3.5 velocity 0.00 [0-9.]+ -0.30")
                .matcher(String.join("\n", lines));
        assertTrue(drop.find());
        int count = Integer.parseInt(drop.group(1));
        // Counts 2 to 5 are the pond entry's minCount..maxCount.
        assertTrue(count >= 2 && count <= 5);
        assertTrue(GameRun.has(lines, "experience_orb") && GameRun.has(lines, "[chat] Something glitters!"));
        assertTrue(GameRun.has(lines, "[chat] You reeled in minecraft:diamond x" + count + "."));
        assertTrue(GameRun.has(lines, "[sound] minecraft:entity.item.pickup"));
        // Levels 10 to 12 come from the lake entry, and the tag marks the Pokemon as one the zone
        // spawned.
        assertTrue(lines.stream().anyMatch(line -> line.matches(".* magikarp .* level=1[0-2] .*tags=\\[cobblezones_managed]")));
        int bait = lines.indexOf("[bait] cobblemon:oran_berry x2");
        // Index 0 would be the first printed line, so requiring > 0 also rejects a missing line
        // (-1). The next line must be the battle start, tying the bait use to the encounter.
        assertTrue(bait > 0 && lines.get(bait + 1).startsWith("[battle] start"));
        // The zone's loot table replaces the vanilla catch, so no cod may appear.
        assertFalse(GameRun.has(lines, "minecraft:cod"));
    }

    @Test
    void disabledEntriesThoseOutOfTimeOrWeatherAndUnknownItemsGiveNothing() throws Exception {
        // Pond: gold is disabled, diamond needs night, emerald needs rain, and magikarp needs
        // night and thunder. At clear daytime nothing is eligible. Rain allows emerald, and time
        // 14000 (night) allows diamond for both night casts, since thunder never comes. Lake's
        // only item id is unknown.
        List<String> lines = fish("{mode:'FISHING',debug:true,encounters:[{species:'magikarp',timeWindow:'NIGHT',weatherCondition:'THUNDER'}],"
                        + "fishingLoot:[{itemId:'minecraft:gold_ingot',enabled:false,chancePercent:50},{itemId:'minecraft:diamond',timeWindow:'NIGHT'},{itemId:'minecraft:emerald',weatherCondition:'RAIN'}]}",
                "{mode:'FISHING',debug:true,encounters:[],fishingLoot:[{itemId:'minecraft:unobtainium'}]}", "{}",
                "tp 20.5 64 0.5\nfish item\nweather rain\nfish item\nweather clear\ntime 14000\nfish pokemon\nfish pokemon\n"
                        + "tp 40.5 64 0.5\nfish item\n");
        assertTrue(GameRun.has(lines, "[actionbar] [CobbleZones] No fishing encounter: no eligible outcomes"));
        assertEquals(1, count(lines, "item minecraft:emerald x1"));
        // An entry without min or max count gives one item, so each of the two night casts drops
        // x1.
        assertEquals(2, count(lines, "item minecraft:diamond x1"));
        assertTrue(GameRun.has(lines, "[actionbar] [CobbleZones] Fishing item reward failed: invalid item minecraft:unobtainium"));
        assertFalse(GameRun.has(lines, "magikarp") || GameRun.has(lines, "minecraft:cod") || GameRun.has(lines, "gold_ingot"));
    }

    @Test
    void outsideFishingZonesCobblemonReelsInAndABattlingPlayerCatchesNothing() throws Exception {
        // The first cast is outside every zone and meadow is NORMAL, so both reel Cobblemon's own
        // cod. The spectator cast at the pond, and the later pond cast made during the lake
        // battle, must both yield no diamond.
        List<String> lines = fish("{mode:'FISHING',fishingLoot:[{itemId:'minecraft:diamond'}],encounters:[]}",
                "{mode:'FISHING',fishingLoot:[],encounters:[{species:'magikarp'}]}", "{mode:'NORMAL',baseEncounterChancePercent:0}",
                "fish item\ntp 60.5 64 0.5\nfish item\ngamemode spectator\ntp 20.5 64 0.5\nfish item\ngamemode survival\n"
                        + "tp 40.5 64 0.5\nfish pokemon\ntick 3\ntp 20.5 64 0.5\nfish item\n");
        // Vanilla catches sit at y 64.0, whereas zone loot appears at 64.5 (see the first test).
        assertTrue(GameRun.has(lines, "item minecraft:cod x1 at 0.5 64.0 3.5") && GameRun.has(lines, "item minecraft:cod x1 at 60.5 64.0 3.5"));
        // One orb for each of the two cod catches.
        assertEquals(2, count(lines, "experience_orb"));
        assertTrue(GameRun.has(lines, "[battle] start"));
        assertEquals(5, count(lines, "[entity] - #"));
        assertFalse(GameRun.has(lines, "minecraft:diamond"));
    }

    // Rarity weights split over each rarity's eligible entries (loot outside every rarity is never chosen);
    // with no entry in any rarity, each loot entry weighs its chancePercent (at least 1). Seed 1.
    @Test
    void outcomesFollowRarityWeightsThenChancePercent() throws Exception {
        // Pond weights: Common 3 is split between cod and salmon (their rarity is Common when none
        // is set), giving 1.5 each; Rare 1 goes to emerald; Never 0 and the unlisted bread never
        // drop. From 200 casts that expects about 75 cod, 75 salmon and 50 emerald. Lake has no
        // entry in a listed rarity, so gold weighs 90 against iron's default.
        List<String> lines = fish("{mode:'FISHING',encounters:[],rarities:[{name:'Common',weight:3},{name:'Rare',weight:1},{name:'Never',weight:0}],"
                        + "fishingLoot:[{itemId:'minecraft:cod'},{itemId:'minecraft:salmon'},{itemId:'minecraft:emerald',rarityCategory:'Rare'},"
                        + "{itemId:'minecraft:apple',rarityCategory:'Never'},{itemId:'minecraft:bread',rarityCategory:'Unlisted'}]}",
                "{mode:'FISHING',encounters:[],rarities:[{name:'Common',weight:1}],fishingLoot:[{itemId:'minecraft:gold_ingot',"
                        + "rarityCategory:'Other',chancePercent:90},{itemId:'minecraft:iron_ingot',rarityCategory:'Other'}]}", "{}",
                "tp 20.5 64 0.5\n" + "fish item\n".repeat(200) + "tp 40.5 64 0.5\n" + "fish item\n".repeat(50));
        long cod = count(lines, "item minecraft:cod"), salmon = count(lines, "item minecraft:salmon"), emerald = count(lines, "item minecraft:emerald");
        // The total is exactly 200, so apple and bread never dropped.
        assertEquals(200, cod + salmon + emerald);
        assertTrue(cod > 55 && salmon > 55 && emerald > 30 && emerald < 70);
        long gold = count(lines, "item minecraft:gold_ingot");
        assertEquals(50, gold + count(lines, "item minecraft:iron_ingot"));
        // For 45 of 50, iron's default chancePercent must weigh far less than gold's 90.
        assertTrue(gold >= 45);
    }

    @Test
    void lootCountStaysWithinTheEntryRange() {
        ZoneFishingLootEntry entry = new ZoneFishingLootEntry();
        entry.minCount = 4;
        entry.maxCount = 2;
        // Swapped bounds still make a 2..4 range: 0 rises to 2, 3 and 4 stay, and 9 falls to 4.
        assertEquals(List.of(2, 3, 4, 4), List.of(entry.clampCount(0), entry.clampCount(3), entry.clampCount(4), entry.clampCount(9)));
        entry.minCount = -3;
        entry.maxCount = 0;
        // With min -3 and max 0 every count becomes 1, so a catch always has at least one item.
        assertEquals(List.of(1, 1), List.of(entry.clampCount(-5), entry.clampCount(7)));
    }
}

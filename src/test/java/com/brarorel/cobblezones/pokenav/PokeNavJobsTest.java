/*
 * Tests what zones answer to CobbleNav requests, through game runs whose "[cobblenav]" lines print
 * the packets sent. The first test builds meadow, pond and arena with the wand, merges settings
 * into their JSON with edit, then queries zones, fishing, knowledge and a spot outside every zone
 * in one run after a reload. The second test runs three games with different CobbleNav versions
 * and reads the log, which goes to standard error, together with the printed lines.
 */
package com.brarorel.cobblezones.pokenav;

import static com.brarorel.cobblezones.GameRun.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PokeNavJobsTest {
    /**
     * Sets pos1 where the player stands, pos2 at 10 70 10, then steps inside the new meadow zone.
     */
    private static final String MEADOW = "/cobblezones pos1\ntp 10 70 10\n/cobblezones pos2\n/cobblezones create meadow\ntp 5.5 64 5.5\n";
    /**
     * CobbleNav's own bucket shares, expected outside zones and whenever the compatibility is off.
     */
    private static final String OWN_BUCKETS = "buckets=[common 94.1, uncommon 5.0, rare 0.8, ultra-rare 0.1]";

    /**
     * A shallow merge, as in the fishing tests: top-level keys in changes replace the saved
     * values.
     */
    private static void edit(Path dir, String zone, String changes) throws Exception {
        Path file = dir.resolve("config/CobbleZones/zones/__global____" + zone + ".json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        JsonParser.parseString(changes).getAsJsonObject().entrySet().forEach(change -> json.add(change.getKey(), change.getValue()));
        Files.writeString(file, json.toString());
    }

    @Test
    void normalAndFishingZonesAnswerCobbleNavWithTheirEncountersAndKnowledge(@TempDir Path dir) throws Exception {
        // Pond spans x 20..30, z 0..10, and arena x 40..42, z 0..2, so the later teleports land in
        // each.
        GameRun.run(dir, MEADOW + "tp 20 64 0\n/cobblezones pos1\ntp 30 70 10\n/cobblezones pos2\n/cobblezones create pond\n"
                + "tp 40 64 0\n/cobblezones pos1\ntp 42 70 2\n/cobblezones pos2\n/cobblezones create arena\n");
        // With chance 0 the meadow never spawns while it is queried. Its shares follow the rarity
        // split: Common 3 over the two eligible commons gives 1.5/4 = 37.50% each, and Rare 1 for
        // vulpix gives 25.00%.
        edit(dir, "meadow", """
                {baseEncounterChancePercent: 0, triggerBlocks: [grass_block], rarities: [{name: Common, weight: 3}, {name: Rare, weight: 1}],
                 encounters: [{species: pikachu}, {species: bulbasaur}, {species: meowth, timeWindow: NIGHT},
                  {species: vulpix, form: alolan, rarityCategory: Rare, levelMin: 10, levelMax: 12, weatherCondition: CLEAR}]}""");
        edit(dir, "pond", "{mode: FISHING, encounters: [{species: magikarp}]}");
        // At chance 100 with no movement needed, the ten ticks start a bulbasaur battle, and
        // "battle win" ends it before the second spawnmap query.
        edit(dir, "arena", "{baseEncounterChancePercent: 100, movementRequired: false, encounters: [{species: bulbasaur}]}");
        List<String> lines = GameRun.run(dir, """
                /cobblezones reload
                biome minecraft:desert
                tp 5.5 64 5.5
                cobblenav location
                cobblenav spawnmap cobblezones
                fill 5 63 5 5 63 5 minecraft:dirt
                cobblenav spawnmap cobblezones
                tp 25.5 64 5.5
                cobblenav fishingnav
                cobblenav fishingmap
                tp 41.5 64 1.5
                tick 10
                battle win
                tp 2.5 64 2.5
                cobblenav spawnmap cobblezones
                tp 100.5 64 100.5
                cobblenav location
                cobblenav spawnmap common
                cobblenav fishingnav
                cobblenav fishingmap
                """);
        // NORMAL zone: its init packet and eligible encounters (night-only meowth left out); none once its trigger block is gone.
        assertTrue(has(lines, "LocationScreenInitDataPacket buckets=[cobblezones 1.0] biome=minecraft:desert"));
        // substring(34) drops the prefix "[cobblenav] SpawnMapPacket bucket=". The sequence is 3
        // on grass, 0 once dirt replaces the block at 5 63 5, 3 again on grass at 2.5, and 0 in
        // CobbleNav's common bucket outside.
        assertEquals(List.of("cobblezones spawns=3", "cobblezones spawns=0", "cobblezones spawns=3", "common spawns=0"), lines.stream()
                .filter(line -> line.startsWith("[cobblenav] SpawnMapPacket bucket=")).map(line -> line.substring(34)).toList());
        // Pikachu appears in both meadow spawnmaps that list spawns. Level 5-8 comes from
        // defaults, since the entry sets no levels.
        assertEquals(2, lines.stream().filter(line -> line.equals("[cobblenav]   pikachu aspects=[] chance=37.50 id=cobblezones:meadow "
                + "knowledge=NONE conditions=[Zone: meadow; Form: Default; Rarity: Common; Level: 5-8; Time: ANY; Weather: Any] "
                + "blocks=[minecraft:grass_block]")).count());
        assertTrue(has(lines, "vulpix aspects=[alolan] chance=25.00 id=cobblezones:meadow knowledge=NONE conditions=[Zone: meadow; "
                + "Form: Alolan; Rarity: Rare; Level: 10-12; Time: ANY; Weather: Clear]"));
        assertFalse(has(lines, "meowth aspects"));
        // FISHING zone.
        assertTrue(has(lines, "FishingnavScreenInitDataPacket buckets=[cobblezones 1.0]") && has(lines, "FishingMapPacket buckets=[cobblezones] spawns=1")
                && has(lines, "[cobblenav]   cobblezones: magikarp aspects=[] chance=100.00 id=cobblezones:pond knowledge=NONE"));
        // Knowledge: bulbasaur, met in the arena's battle, shows as encountered afterwards (pikachu stays NONE, above).
        assertEquals(List.of("NONE", "ENCOUNTERED"), lines.stream().filter(line -> line.startsWith("[cobblenav]   bulbasaur"))
                .map(line -> line.replaceAll(".*knowledge=(\\w+).*", "$1")).toList());
        // Outside zones: CobbleNav's own answers.
        assertTrue(has(lines, "LocationScreenInitDataPacket " + OWN_BUCKETS) && has(lines, "FishingnavScreenInitDataPacket " + OWN_BUCKETS)
                && has(lines, "FishingMapPacket buckets=[common, uncommon, rare, ultra-rare] spawns=0"));
    }

    @Test
    void versionGateLogsAndKeepsTheMixinsOffForMissingOrOlderCobbleNav(@TempDir Path dir) throws Exception {
        // Each row holds the version flag, the expected log line and the expected answer. Each row
        // uses its own game dir, so no row sees another's state.
        for (String[] run : List.of(
                new String[] {"none", "PokeNav not installed; CobbleZones optional PokeNav compatibility is disabled.", "[error] cobblenav is not loaded"},
                new String[] {"2.1.0", "PokeNav 2.1.0 is installed, but CobbleZones only enables PokeNav compatibility for 2.2.1+.", OWN_BUCKETS},
                new String[] {"", "Enabled CobbleZones optional PokeNav compatibility for PokeNav 2.2.1.", "buckets=[cobblezones 1.0]"})) {
            // The log goes to standard error: read it with the printed lines. "" = the default version.
            List<String> lines = GameRun.runWithLog(dir.resolve("g" + run[0]), MEADOW + "cobblenav location\n",
                    run[0].isEmpty() ? new String[0] : new String[] {"--cobblenav", run[0]});
            // The message carries the version and all lines, to show which run failed.
            assertTrue(has(lines, run[1]) && has(lines, run[2]), run[0] + lines);
        }
    }
}

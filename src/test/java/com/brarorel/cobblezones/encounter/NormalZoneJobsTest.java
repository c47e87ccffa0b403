/*
 * Runs scripted game sessions through ZoneRun to check NORMAL-zone encounters end to end: what a
 * triggered encounter spawns and announces, each reason an encounter is withheld, and how run and
 * win end a managed battle. Each test passes a command script followed by pairs of zone name and
 * zone JSON. EAGER makes checks run every tick with a 100 % chance and no per-player cooldown, so
 * only the rule under test decides the outcome. Assertions read the tagged output lines, often
 * after regexes strip coordinates or ids.
 */
package com.brarorel.cobblezones.encounter;

import static com.brarorel.cobblezones.GameRun.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NormalZoneJobsTest {
    /**
     * Spliced at the start of each zone's JSON; a later key with the same name in that object,
     * such as perPlayerCooldownTicks 60 or baseEncounterChancePercent 0 below, takes effect
     * instead.
     */
    private static final String EAGER = "\"baseEncounterChancePercent\":100,\"encounterCheckIntervalTicks\":1,\"perPlayerCooldownTicks\":0";

    @Test
    void walkingOnTriggerBlocksStartsABattleWithTheEntrysPokemon(@TempDir Path dir) throws Exception {
        // The two tps land in meadow and then grove, as the spawned Pokemon show; battle win ends
        // the first battle before the second tp.
        List<String> lines = ZoneRun.run(dir, "tp 15.5 64 14.5\ntick 3\nbattle win\ntp 35.5 64 15.5\ntick 3\n",
                "meadow", "{" + EAGER + ",\"triggerBlocks\":[\"grass_block\"],\"shinyChancePercent\":100,"
                        + "\"messages\":{\"encounterStart\":\"A wild Pokemon appeared!\"},\"globalHeldItems\":[{\"itemId\":\"minecraft:bread\"}],"
                        + "\"encounters\":[{\"species\":\"meowth\",\"form\":\"Galarian\",\"aspects\":[\"scarred\"],\"levelMin\":12,\"levelMax\":14,\"gender\":\"female\","
                        + "\"nature\":\"timid\",\"heldItems\":[{\"itemId\":\"minecraft:apple\"}]}]}",
                "grove", "{" + EAGER + ",\"globalHeldItems\":[{\"itemId\":\"cobblemon:oran_berry\"}],"
                        + "\"encounters\":[{\"species\":\"vulpix\",\"aspects\":[\"alolan\"],\"shinyChancePercent\":100,\"levelMin\":3,\"levelMax\":3}]}");
        // Two blocks in front of the player (facing south); entry's form (its aspects kept beside the entry's), level
        // range, gender, nature, held item; shiny by the zone's chance, then by the entry's; the zone's held items when
        // the entry has none.
        assertTrue(lines.stream().anyMatch(line -> line.matches("\\[entity] \\+ .* meowth form=Galarian aspects=\\[scarred, galarian, shiny] "
                + "level=1[234] gender=FEMALE nature=timid shiny=true held=minecraft:apple at 15.5 64.0 16.5 tags=\\[cobblezones_managed]")), lines.toString());
        // vulpix is shiny by its entry's 100 % since grove sets no zone chance, and with no held
        // items of its own it takes grove's oran_berry.
        assertTrue(has(lines, "vulpix form=Alolan aspects=[alolan, shiny] level=3 ") && has(lines, "held=cobblemon:oran_berry at 35.5 64.0 17.5"));
        // The four lines right after the first battle start must come in this order.
        int start = lines.indexOf(lines.stream().filter(line -> line.startsWith("[battle] start")).findFirst().orElseThrow());
        // Trailing coordinates are stripped so only the kind of each line is compared.
        assertEquals(List.of("[net] s2c cobblezones:managed_battle_state", "[chat] A wild Pokemon appeared!", "[particle] minecraft:poof",
                "[sound] minecraft:entity.enderman.teleport"), lines.subList(start + 1, start + 5).stream()
                .map(line -> line.replaceAll(" [0-9. ]+$", "")).toList());
    }

    @Test
    void noEncounterStandingStillOffTriggerOutOfTimeWeatherBiomeInCooldownOrByChance(@TempDir Path dir) throws Exception {
        // Each tp is a step, since encounters need movement: day gives time, grass gives
        // trigger_block, rain gives weather, desert gives biome, then plains passes; the steps
        // after each battle fall first in the 60-tick player cooldown, then in the 100-tick zone
        // cooldown until about 103 ticks have passed; the last step into unlucky fails on chance.
        List<String> lines = ZoneRun.run(dir, """
                tp 15.5 64 11.5
                time 14000
                tp 15.5 64 12.5
                fill 10 63 10 20 63 20 minecraft:sand
                weather rain
                tp 15.5 64 13.5
                weather clear
                biome minecraft:desert
                tp 15.5 64 14.5
                biome minecraft:plains
                tick 20
                tp 15.5 64 15.5
                tick 3
                battle win
                tp 15.5 64 14.5
                tick 60
                tp 15.5 64 13.5
                tick 40
                tp 15.5 64 12.5
                tick 3
                battle win
                tp 35.5 64 15.5
                tick 60
                tp 35.5 64 16.5
                """, "strict", "{" + EAGER + ",\"debug\":true,\"perPlayerCooldownTicks\":60,\"globalCooldownTicks\":100,\"triggerBlocks\":[\"sand\"],\"timeWindow\":\"NIGHT\","
                        + "\"filters\":{\"weatherBlacklist\":[\"rain\"],\"biomeWhitelist\":[\"minecraft:plains\"]}}",
                "unlucky", "{" + EAGER + ",\"debug\":true,\"baseEncounterChancePercent\":0}");
        // Still (movementRequired), in the player's cooldown (in any zone) or the zone's: no encounter.
        List<String> shown = lines.stream().filter(line -> line.startsWith("[actionbar]") || line.startsWith("[entity] + #") && line.contains("pokemon"))
                .map(line -> line.replaceAll("\\[actionbar] \\[CobbleZones] No encounter: |\\[entity] \\+ #\\d+ cobblemon:pokemon | form=.* at| tags=.*", "")).toList();
        // Standing still and the cooldowns add no action-bar line here, so only these seven
        // remain, in script order.
        assertEquals(List.of("time", "trigger_block", "weather", "biome", "pikachu 15.5 64.0 17.5", "pikachu 15.5 64.0 14.5", "chance"), shown);
    }

    @Test
    void runEndsTheManagedBattleWhileCobblemonsOwnRunFleesAndWinEndsIt(@TempDir Path dir) throws Exception {
        // Only the last literal is repeated, adding six encounters in plain after the three at
        // 15.5/15.5, 35.5/15.5 and 35.5/14.5.
        List<String> lines = ZoneRun.run(dir, "tp 15.5 64 15.5\ntick 3\nbattle run\ntp 35.5 64 15.5\ntick 3\nbattle run\n"
                        + "tp 35.5 64 14.5\ntick 3\nbattle win\n" + "tp 35.5 64 13.5\ntick 3\nbattle win\ntp 35.5 64 12.5\ntick 3\nbattle win\n".repeat(3),
                "managed", "{" + EAGER + "}",
                "plain", "{" + EAGER + ",\"runButtonEndsEncounter\":false,\"rarities\":[{\"name\":\"Common\",\"weight\":1},{\"name\":\"Rare\","
                        + "\"weight\":1}],\"encounters\":[{\"species\":\"pikachu\"},{\"species\":\"bulbasaur\",\"enabled\":false},"
                        + "{\"species\":\"magikarp\",\"rarityCategory\":\"Rare\"},{\"species\":\"vulpix\",\"rarityCategory\":\"Rare\",\"timeWindow\":\"NIGHT\"}]}");
        // UUIDs become ID, entity numbers with the rest of their line are dropped, and trailing
        // coordinates removed, so whole sequences can be matched.
        String text = String.join("\n", lines).replaceAll("[0-9a-f-]{36}", "ID").replaceAll(" #\\d+ .*", "").replaceAll(" [0-9. ]+\n", "\n");
        // Managed: the mixin sends the run payload instead of a forfeit; the Pokemon poofs, the client state clears.
        assertTrue(text.contains("[net] c2s cobblezones:run_managed_battle\n[battle] end ID\n[particle] minecraft:poof\n[entity] -\n"
                + "[net] s2c cobblezones:managed_battle_state\n[chat] You ran away from the Pokemon."), text);
        // Cobblemon's own run: a forfeit, BATTLE_FLED, and the encounter is cleaned up; a win ends without the message.
        assertTrue(text.contains("[battle] fled ID\n[particle] minecraft:poof\n[entity] -\n[net] s2c cobblezones:managed_battle_state\n"
                + "[chat] You ran away from the Pokemon.\n[battle] end ID\n"), text);
        // Each kind of run prints the message once; only the managed one sends the client payload.
        assertEquals(2, ZoneRun.count(lines, "You ran away"));
        assertEquals(1, ZoneRun.count(lines, "c2s cobblezones:run_managed_battle"));
        // Rarity-weighted choice among enabled entries matching the time: pikachu and magikarp only.
        assertTrue(has(lines, "+ #4 cobblemon:pokemon") && lines.stream().filter(line -> line.contains("+ #") && line.contains("pokemon"))
                .allMatch(line -> line.contains(" pikachu ") || line.contains(" magikarp ")));
        // By day the Rare bucket holds only magikarp, as vulpix is night-only and bulbasaur
        // disabled, so magikarp must appear at least once.
        assertTrue(has(lines, " magikarp ") && ZoneRun.count(lines, "cobblemon:pokemon") == 18, lines.toString());
    }
}

/*
 * One scripted run edits two zones in the editor and then plays the game to see the edits take
 * effect. On meadow, the default Pokemon entry is removed, Pikachu and Vulpix are added through
 * search, Vulpix's entry is edited, entry 1 is switched off, and encounters are set to fire at
 * once. pond's mode is changed and its Pokemon are replaced by a cod loot entry. The player then
 * enters meadow three times, winning a battle on each visit, and fishes in pond with bait.
 */
package com.brarorel.cobblezones.client.editor;

import static com.brarorel.cobblezones.client.editor.EditorFrameJobsTest.backspaces;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.GameRun;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The Pokemon and fishing pages edited in the editor, saved, then seen at work in the game.
class EditorPokemonPagesJobsTest {
    @TempDir
    Path dir;

    @Test
    void pokemonAndFishingPagesEditedSavedAndAtWork() throws Exception {
        // The four backspaces clear "pika" before "vul" is typed; Form and Gender change by
        // repeated clicks; Check Ticks 1 and Cooldown 0, after two backspaces, let every visit
        // trigger an encounter.
        List<String> lines = GameRun.run(dir, """
                /cobblezones wand
                hold cobblezones:zone_wand
                attack 0 63 0
                use 8 66 8
                /cobblezones create meadow
                attack 20 60 -4
                use 28 66 8
                /cobblezones create pond
                hold air
                key o
                tick
                click meadow
                click Zone Pokemon
                click Remove 1
                click Search Pokemon
                type pika
                screen
                click + Pikachu
                click Search Pokemon
                """ + backspaces(4) + """
                type vul
                click + Vulpix
                click Edit 2
                click Form
                click Form
                click Level Min
                press backspace
                type 12
                click Level Max
                press backspace
                type 12
                click Gender
                click Gender
                click Nature
                type timid
                click Pokemon Held Items
                click Add Held Item
                click Held Item 1
                type minecraft:apple
                click Back
                click Back
                click 1: On
                click Back
                click Pokemon Config
                slide Encounter Chance 1
                click Check Ticks
                press backspace
                type 1
                click Cooldown
                """ + backspaces(2) + """
                type 0
                click Save Zone
                tick 2
                click Back
                click pond
                click Zone Config
                click Mode
                click Back
                click Zone Pokemon
                click Remove 1
                click Back
                click Fishing Loot
                click Add Loot
                click Loot Item 1
                type minecraft:cod
                click Edit 1
                click Min Count
                press backspace
                type 2
                click Max Count
                press backspace
                type 3
                click Save Zone
                tick 2
                key escape
                tp 2.5 64 12.5
                """ + "tp 2.5 64 2.5\ntick 3\nbattle win\ntp 2.5 64 12.5\n".repeat(3) + """
                tp 24.5 64 0.5
                hold cobblemon:poke_rod
                bait cobblemon:oran_berry 3
                fish item
                """);
        // Prefix matches first: pikachu leads the results of "pika".
        assertTrue(lines.stream().filter(line -> line.contains("\"+ ")).findFirst().orElseThrow().contains("\"+ Pikachu\""));
        // The disabled pikachu is never met; vulpix comes in its alolan form with the entry's levels, gender, nature and held item.
        List<String> met = lines.stream().filter(line -> line.startsWith("[entity] + ") && line.contains("cobblemon:pokemon")).toList();
        // One encounter for each of the three visits in the repeated block.
        assertEquals(3, met.size());
        assertTrue(met.stream().allMatch(line -> line.contains("vulpix form=Alolan aspects=[alolan] level=12 gender=FEMALE nature=timid shiny=false held=minecraft:apple")), met.toString());
        // Captures the stack size digit from the entity line of the spawned cod item.
        Matcher loot = Pattern.compile("\\[entity] \\+ #\\d+ item minecraft:cod x(\\d)").matcher(String.join("\n", lines));
        assertTrue(loot.find());
        int count = Integer.parseInt(loot.group(1));
        assertTrue(count >= 2 && count <= 3, "in the entry's count range: " + count);
    }
}

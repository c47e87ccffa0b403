/*
 * Unit checks of two plain rules for PokeNav support: how ZoneEncounterViewResolver turns a zone's
 * rarity weights into a percentage per eligible entry, and which version arrays
 * PokeNavCompatSupport accepts. views builds entries from "species:rarity" strings and prints the
 * resolver's views as species=percent, space-separated, in the order it returns them.
 */
package com.brarorel.cobblezones.compat.pokenav;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;
import com.brarorel.cobblezones.zone.ZoneRarityCategory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PokeNavRulesTest {
    private static String views(ZoneDefinition zone, String... speciesAndRarity) {
        // Each text is split at ":"; a text without one would throw on index 1.
        List<ZoneEncounterEntry> eligible = List.of(speciesAndRarity).stream().map(text -> {
            ZoneEncounterEntry entry = new ZoneEncounterEntry();
            entry.species = text.split(":")[0];
            entry.rarityCategory = text.split(":")[1];
            return entry;
        }).toList();
        return ZoneEncounterViewResolver.buildEncounterViews(zone, eligible).stream()
                .map(view -> view.encounter().species + "=" + view.relativeChancePercent()).collect(Collectors.joining(" "));
    }

    @Test
    void chanceSplitsRarityWeightsAmongTheirEntries() {
        ZoneDefinition zone = new ZoneDefinition();
        // Only Common (3) and Rare (1) have eligible entries, so Rare gets 1/4 = 25 % and Common
        // 3/4 = 75 %, split as 37.5 each for pikachu and bulbasaur; Uncommon (5) has no entry and
        // takes nothing.
        zone.rarities = List.of(new ZoneRarityCategory("Common", 3.0D), new ZoneRarityCategory("Uncommon", 5.0D),
                new ZoneRarityCategory("Rare", 1.0D), new ZoneRarityCategory("Off", 0.0D), new ZoneRarityCategory(" ", 9.0D));
        // Shares within a rarity; a rarity without eligible entries takes no share; names match ignoring case;
        // entries of an unweighted or unknown rarity are left out.
        assertEquals("bulbasaur=37.5 pikachu=37.5 vulpix=25.0",
                views(zone, "pikachu:Common", "vulpix:RARE", "bulbasaur:common", "meowth:Off", "magikarp:Legendary", "eevee: "));
        // No weighted rarity matched: even split across all eligible entries.
        assertEquals("magikarp=50.0 meowth=50.0", views(zone, "meowth:Off", "magikarp:Legendary"));
        // No entries give an empty result, and a null list gives an empty list rather than an
        // error.
        assertEquals("", views(zone));
        assertEquals(List.of(), ZoneEncounterViewResolver.buildEncounterViews(zone, null));
    }

    @Test
    void supportedVersionIsTwoTwoOneOrNewer() {
        // Versions compare part by part with 2.2.1, as if missing parts were zero: {2,2} reads as
        // 2.2.0 and fails, {2,3} and {3} pass, the empty array fails.
        List<int[]> versions = List.of(new int[] {2, 2, 1}, new int[] {2, 2, 5}, new int[] {2, 3}, new int[] {3}, new int[] {10, 0, 0},
                new int[] {2, 2, 0}, new int[] {2, 2}, new int[] {2, 1, 9}, new int[] {1, 9, 9}, new int[0]);
        assertEquals(List.of(true, true, true, true, true, false, false, false, false, false),
                versions.stream().map(PokeNavCompatSupport::isSupportedVersion).toList());
    }
}

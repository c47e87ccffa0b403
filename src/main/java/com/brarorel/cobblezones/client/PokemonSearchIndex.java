/*
 * Searchable list of every loaded species, named by the path of its resource identifier and sorted
 * once by lowercase name at construction. filter returns up to limit entries, placing names that
 * start with the query ahead of names that only contain it.
 */
package com.brarorel.cobblezones.client;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2960;

public final class PokemonSearchIndex {
    private final List<PokemonSearchEntry> entries;

    public PokemonSearchIndex() {
        List<PokemonSearchEntry> loaded = new ArrayList<>();
        for (Species species : PokemonSpecies.getSpecies()) {
            // Species without an identifier, or with a blank path, are left out of the index.
            if (species == null || species.getResourceIdentifier() == null) {
                continue;
            }
            class_2960 identifier = species.getResourceIdentifier();
            String path = identifier.method_12832();
            if (path == null || path.isBlank()) {
                continue;
            }
            loaded.add(new PokemonSearchEntry(path, species));
        }
        loaded.sort(Comparator.comparing(PokemonSearchEntry::normalizedName));
        this.entries = List.copyOf(loaded);
    }

    public List<PokemonSearchEntry> filter(String query, int limit) {
        String normalizedQuery = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (normalizedQuery.isEmpty()) {
            // An empty or blank query returns the first limit entries in alphabetical order, as a
            // view of the immutable list.
            return entries.subList(0, Math.min(entries.size(), limit));
        }

        List<PokemonSearchEntry> prefixMatches = new ArrayList<>();
        List<PokemonSearchEntry> containsMatches = new ArrayList<>();
        for (PokemonSearchEntry entry : entries) {
            if (entry.normalizedName().startsWith(normalizedQuery)) {
                prefixMatches.add(entry);
                // continue keeps a prefix match out of the contains list, so no entry appears
                // twice.
                continue;
            }
            if (entry.normalizedName().contains(normalizedQuery)) {
                containsMatches.add(entry);
            }
        }

        // For the query char with limit 3, prefix matches fill all three slots before any name
        // that merely contains char is considered.
        List<PokemonSearchEntry> results = new ArrayList<>(Math.min(limit, prefixMatches.size() + containsMatches.size()));
        for (PokemonSearchEntry entry : prefixMatches) {
            if (results.size() >= limit) {
                return results;
            }
            results.add(entry);
        }
        for (PokemonSearchEntry entry : containsMatches) {
            if (results.size() >= limit) {
                break;
            }
            results.add(entry);
        }
        return results;
    }

    public record PokemonSearchEntry(String name, Species species) {
        public String normalizedName() {
            return name.toLowerCase(Locale.ROOT);
        }

        public String displayName() {
            if (name.isBlank()) {
                return name;
            }
            // Upper-cases only the first character: pikachu becomes Pikachu.
            return Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }
}

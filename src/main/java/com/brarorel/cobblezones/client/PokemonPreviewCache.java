/*
 * Builds and memoizes RenderablePokemon previews for zone encounter entries, keyed by species,
 * form and aspects. Species names resolve by plain name first and then by resource identifier. The
 * same resolution drives formNames, which lists the choosable forms, and applyForm, which writes a
 * chosen form and its aspects back into an encounter.
 */
package com.brarorel.cobblezones.client;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class PokemonPreviewCache {
    private final Map<String, RenderablePokemon> cache = new ConcurrentHashMap<>();

    public RenderablePokemon getPreview(ZoneEncounterEntry encounter) {
        if (encounter == null || encounter.species == null || encounter.species.isBlank()) {
            return null;
        }
        return getPreview(encounter.species, encounter.form, encounter.aspects);
    }

    public RenderablePokemon getPreview(String speciesName, String formName, List<String> aspects) {
        // Species and form are lowercased, but aspects keep their case and order: "Pikachu", null
        // and [shiny] give the key pikachu||shiny.
        String key = (speciesName == null ? "" : speciesName.toLowerCase())
            + "|" + (formName == null ? "" : formName.toLowerCase())
            + "|" + String.join(",", aspects == null ? List.of() : aspects);
        // ConcurrentHashMap stores no entry when createRenderable returns null, so an unresolved
        // species is looked up again on every call.
        return cache.computeIfAbsent(key, ignored -> createRenderable(speciesName, formName, aspects));
    }

    private RenderablePokemon createRenderable(String speciesName, String formName, List<String> aspects) {
        Species species = resolveSpecies(speciesName);
        if (species == null) {
            return null;
        }
        Set<String> resolvedAspects = new LinkedHashSet<>();
        if (aspects != null) {
            resolvedAspects.addAll(aspects);
        }
        // Explicit aspects take precedence; the form's own aspects are used only when none were
        // given.
        if (resolvedAspects.isEmpty() && formName != null && !formName.isBlank()) {
            FormData form = species.getFormByName(formName);
            if (form != null) {
                resolvedAspects.addAll(form.getAspects());
            }
        }
        return new RenderablePokemon(species, resolvedAspects, class_1799.field_8037);
    }

    private Species resolveSpecies(String speciesName) {
        if (speciesName == null || speciesName.isBlank()) {
            return null;
        }
        String normalized = speciesName.trim().toLowerCase();
        Species species = PokemonSpecies.getByName(normalized);
        if (species != null) {
            return species;
        }
        // Names without a namespace get the cobblemon: prefix, so eevee becomes cobblemon:eevee; a
        // null identifier yields null.
        class_2960 identifier = normalized.contains(":") ? class_2960.method_12829(normalized) : class_2960.method_12829("cobblemon:" + normalized);
        return identifier == null ? null : PokemonSpecies.getByIdentifier(identifier);
    }

    public List<String> formNames(String speciesName) {
        Species species = resolveSpecies(speciesName);
        if (species == null) {
            return List.of("default");
        }
        List<String> names = new ArrayList<>();
        // "default" is always first, and duplicate or blank form names are skipped.
        names.add("default");
        for (FormData form : species.getForms()) {
            if (form != null && form.getName() != null && !form.getName().isBlank() && !names.contains(form.getName())) {
                names.add(form.getName());
            }
        }
        return names;
    }

    public void applyForm(ZoneEncounterEntry encounter, String formName) {
        if (encounter == null) {
            return;
        }
        // A blank form name or "default" in any case clears both form and aspects.
        if (formName == null || formName.isBlank() || "default".equalsIgnoreCase(formName)) {
            encounter.form = "";
            encounter.aspects = new ArrayList<>();
            return;
        }

        // The form name is stored even when the species cannot be resolved; aspects are replaced
        // only when the form is found, and otherwise the previous ones stay.
        encounter.form = formName;
        Species species = resolveSpecies(encounter.species);
        if (species == null) {
            return;
        }

        FormData form = species.getFormByName(formName);
        if (form != null) {
            encounter.aspects = new ArrayList<>(form.getAspects());
        }
    }
}

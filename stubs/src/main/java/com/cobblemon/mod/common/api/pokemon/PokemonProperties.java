// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokemon.PokemonProperties: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

// The properties that were set; createEntity builds a Pokemon from them (the rest rolled from the species data).
public class PokemonProperties {
    private String species;
    private String form;
    private Set<String> aspects;
    private Gender gender;
    private String nature;
    private String heldItem;
    private Integer level;
    private Boolean shiny;

    public PokemonProperties() {
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setAspects(Set<String> aspects) {
        this.aspects = aspects;
    }

    // The aspects include those of the form that was set.
    public void updateAspects() {
        Species resolved = resolveSpecies();
        FormData formData = resolved == null || form == null ? null : resolved.getFormByName(form);
        if (formData != null && !formData.getAspects().isEmpty()) {
            aspects = aspects == null ? new LinkedHashSet<>() : new LinkedHashSet<>(aspects);
            aspects.addAll(formData.getAspects());
        }
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setHeldItem(String heldItem) {
        this.heldItem = heldItem;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setShiny(Boolean shiny) {
        this.shiny = shiny;
    }

    /**
     * Rolls only the species (when it is unknown), the gender, the nature and shininess, with a 1
     * in shinyRate chance of shiny; Cobblemon's Pokemon also rolls stats, ability and moves.
     */
    public PokemonEntity createEntity(class_1937 world, class_3222 player) {
        class_5819 random = world.field_9229;
        Species resolved = resolveSpecies();
        if (resolved == null) {
            // As Cobblemon's Pokemon(): an unknown species leaves the random one.
            List<Species> all = List.copyOf(PokemonSpecies.getSpecies());
            resolved = all.get(random.method_43048(all.size()));
        }
        Gender rolledGender = resolved.getMaleRatio() < 0 ? Gender.GENDERLESS : random.method_43058() < resolved.getMaleRatio() ? Gender.MALE : Gender.FEMALE;
        List<String> natures = PokemonSpecies.natures();
        boolean rolledShiny = random.method_43048(PokemonSpecies.shinyRate()) == 0;
        PokemonEntity entity = new PokemonEntity(world, new Pokemon(resolved, rolledGender, natures.get(random.method_43048(natures.size())), rolledShiny));
        return apply(entity);
    }

    public PokemonEntity apply(PokemonEntity entity) {
        Pokemon pokemon = entity.getPokemon();
        FormData formData = form == null ? null : pokemon.getSpecies().getFormByName(form);
        if (formData != null) {
            pokemon.setForm(formData);
        }
        if (aspects != null) {
            pokemon.setForcedAspects(aspects);
        }
        pokemon.set(level, gender, nature, shiny, heldItem);
        pokemon.updateAspects();
        pokemon.updateForm();
        return entity;
    }

    private Species resolveSpecies() {
        String name = species == null ? "" : species.trim();
        return PokemonSpecies.getByName(name.startsWith("cobblemon:") ? name.substring("cobblemon:".length()) : name);
    }
}

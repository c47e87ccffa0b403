// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.Pokemon: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

// A Pokemon: species, form, aspects, level, gender, nature, shiny and held item (an item id, "" for none).
public class Pokemon {
    private final Species species;
    private FormData form;
    private Set<String> forcedAspects = new LinkedHashSet<>();
    private Set<String> aspects = new LinkedHashSet<>();
    private int level = 1;
    private Gender gender;
    private String nature;
    private boolean shiny;
    private String heldItem = "";

    public Pokemon(Species species, Gender gender, String nature, boolean shiny) {
        this.species = species;
        this.form = species.getStandardForm();
        this.gender = gender;
        this.nature = nature;
        this.shiny = shiny;
    }

    public void setForm(FormData form) {
        this.form = form;
    }

    public void setForcedAspects(Set<String> aspects) {
        this.forcedAspects = new LinkedHashSet<>(aspects);
    }

    // The aspects: the forced ones and "shiny" (updateForm then takes the form whose aspects these hold).
    public void updateAspects() {
        // Only the forced aspects and "shiny" are kept here, unlike Cobblemon, whose registered
        // aspect providers also add others, such as the gender aspect.
        aspects = new LinkedHashSet<>(forcedAspects);
        if (shiny) {
            aspects.add("shiny");
        }
    }

    // The form whose aspects the Pokemon has, else the standard form.
    public void updateForm() {
        form = species.getForms().stream()
                .filter(candidate -> !candidate.getAspects().isEmpty() && aspects.containsAll(candidate.getAspects()))
                .findFirst()
                .orElse(species.getStandardForm());
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return form;
    }

    public void set(Integer level, Gender gender, String nature, Boolean shiny, String heldItem) {
        this.level = level == null ? this.level : level;
        this.gender = gender == null ? this.gender : gender;
        this.nature = nature == null ? this.nature : nature;
        this.shiny = shiny == null ? this.shiny : shiny;
        this.heldItem = heldItem == null ? this.heldItem : heldItem;
    }

    public String describe() {
        return String.format(Locale.ROOT, "%s form=%s aspects=%s level=%d gender=%s nature=%s shiny=%s held=%s",
                species.getName(), form.getName(), aspects, level, gender, nature, shiny, heldItem.isEmpty() ? "none" : heldItem);
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.Species: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.util.List;
import net.minecraft.class_2960;

// A species of the stand-in's species data (standin/species.json): name, male ratio (-1 genderless) and forms.
public class Species {
    private String name;
    private double maleRatio;
    private List<FormData> forms;

    public FormData getFormByName(String name) {
        return forms.stream().filter(form -> form.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public class_2960 getResourceIdentifier() {
        return class_2960.method_60655("cobblemon", name);
    }

    public List<FormData> getForms() {
        return forms;
    }

    public String getName() {
        return name;
    }

    public double getMaleRatio() {
        return maleRatio;
    }

    public FormData getStandardForm() {
        return forms.get(0);
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.FormData: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

// One form of a species from the stand-in's species data: its name and the aspects that select it.
public class FormData {
    private String name;
    private List<String> aspects;

    public String getName() {
        return name;
    }

    public List<String> getAspects() {
        return aspects;
    }
}

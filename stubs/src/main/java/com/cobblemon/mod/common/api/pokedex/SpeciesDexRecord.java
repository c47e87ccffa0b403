// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokedex;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The Pokedex record of one species: a record for each form seen.
public class SpeciesDexRecord {
    private final Map<String, FormDexRecord> forms = new ConcurrentHashMap<>();

    public FormDexRecord getFormRecord(String formName) {
        return forms.get(formName.toLowerCase(Locale.ROOT));
    }

    public void encounter(String formName) {
        forms.computeIfAbsent(formName.toLowerCase(Locale.ROOT), ignored -> new FormDexRecord(PokedexEntryProgress.ENCOUNTERED));
    }
}

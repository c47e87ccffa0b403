// Stand-in for CobbleNav's com.metacontent.cobblenav.spawndata.SpawnData: a plain replacement, not the real class.
package com.metacontent.cobblenav.spawndata;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import net.minecraft.class_2561;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

public class SpawnData {
    private final RenderablePokemon renderable;
    private final Set<String> aspects;
    private final float chance;
    private final String id;
    private final PokedexEntryProgress knowledge;
    private final List<? extends class_2561> conditions;
    private final BlockConditions blockConditions;

    public SpawnData(RenderablePokemon renderable, Set<String> aspects, float chance, Object unknown4, String id, PokedexEntryProgress knowledge, List<? extends class_2561> conditions, BlockConditions blockConditions) {
        this.renderable = renderable;
        this.aspects = aspects;
        this.chance = chance;
        this.id = id;
        this.knowledge = knowledge;
        this.conditions = conditions;
        this.blockConditions = blockConditions;
    }

    // One line as the CobbleNav client shows the entry.
    @Override
    public String toString() {
        return renderable.getSpecies().getName() + " aspects=" + aspects
                + " chance=" + String.format(Locale.ROOT, "%.2f", chance) + " id=" + id + " knowledge=" + knowledge
                + " conditions=[" + conditions.stream().map(class_2561::getString).collect(Collectors.joining("; "))
                + "] blocks=" + blockConditions;
    }
}

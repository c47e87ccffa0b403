// Stand-in for CobbleNav's com.metacontent.cobblenav.spawndata.SpawnData: a plain replacement, not the real class.
package com.metacontent.cobblenav.spawndata;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import net.minecraft.class_2561;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class SpawnData {
    public SpawnData(RenderablePokemon renderable, Set<String> aspects, float chance, Object unknown4, String id, PokedexEntryProgress knowledge, List<? extends class_2561> conditions, BlockConditions blockConditions) {
    }
    protected SpawnData() {
    }
}

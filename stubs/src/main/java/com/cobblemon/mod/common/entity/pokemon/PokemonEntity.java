// Stand-in for Cobblemon's com.cobblemon.mod.common.entity.pokemon.PokemonEntity: a plain replacement, not the real class.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.entity.Despawner;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1314;
import net.minecraft.class_1408;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokemonEntity extends class_1314 {
    public Pokemon getPokemon() {
        throw new UnsupportedOperationException();
    }
    public void setPokemon(Pokemon pokemon) {
        throw new UnsupportedOperationException();
    }
    public void setCountsTowardsSpawnCap(boolean value) {
        throw new UnsupportedOperationException();
    }
    public void setQueuedToDespawn(boolean value) {
        throw new UnsupportedOperationException();
    }
    public void setDespawner(Despawner<PokemonEntity> despawner) {
        throw new UnsupportedOperationException();
    }
    public class_1408 getNavigation() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.entity.pokemon.PokemonEntity: a plain replacement, not the real class.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.entity.Despawner;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Locale;
import net.minecraft.class_1314;
import net.minecraft.class_1408;
import net.minecraft.class_1937;

// The entity of a Pokemon in a world.
public class PokemonEntity extends class_1314 {
    private Pokemon pokemon;
    private boolean countsTowardsSpawnCap = true;
    private boolean queuedToDespawn;
    private Despawner<PokemonEntity> despawner;
    private final class_1408 navigation = new class_1408(this) {
    };

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(world);
        this.pokemon = pokemon;
    }

    // The same Pokemon loaded again into its world (as a chunk loading does): same uuid, position and command tags.
    public PokemonEntity reload() {
        PokemonEntity loaded = new PokemonEntity(world, pokemon);
        loaded.uuid = uuid;
        loaded.method_5808(x, y, z, yaw, pitch);
        loaded.tags.addAll(tags);
        return loaded;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public void setPokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void setCountsTowardsSpawnCap(boolean value) {
        this.countsTowardsSpawnCap = value;
    }

    public void setQueuedToDespawn(boolean value) {
        this.queuedToDespawn = value;
    }

    public void setDespawner(Despawner<PokemonEntity> despawner) {
        this.despawner = despawner;
    }

    public class_1408 getNavigation() {
        return navigation;
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "#%d cobblemon:pokemon %s at %.1f %.1f %.1f tags=%s", id, pokemon.describe(), x, y, z, tags);
    }
}

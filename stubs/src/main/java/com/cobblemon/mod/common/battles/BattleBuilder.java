// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleBuilder: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class BattleBuilder {
    public static final BattleBuilder INSTANCE = null;
    public BattleStartResult pve(class_3222 player, PokemonEntity pokemonEntity) {
        throw new UnsupportedOperationException();
    }
}

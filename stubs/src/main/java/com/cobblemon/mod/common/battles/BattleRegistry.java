// Stand-in for Cobblemon's com.cobblemon.mod.common.battles.BattleRegistry: a plain replacement, not the real class.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class BattleRegistry {
    public static PokemonBattle getBattle(UUID id) {
        throw new UnsupportedOperationException();
    }
    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        throw new UnsupportedOperationException();
    }
}

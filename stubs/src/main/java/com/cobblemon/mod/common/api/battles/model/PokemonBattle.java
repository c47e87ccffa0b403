// Stand-in for Cobblemon's com.cobblemon.mod.common.api.battles.model.PokemonBattle: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokemonBattle {
    public UUID getBattleId() {
        throw new UnsupportedOperationException();
    }
    public boolean getEnded() {
        throw new UnsupportedOperationException();
    }
    public void end() {
        throw new UnsupportedOperationException();
    }
    public Iterable<BattleActor> getActors() {
        throw new UnsupportedOperationException();
    }
    public List<Function1<PokemonBattle, Unit>> getOnEndHandlers() {
        throw new UnsupportedOperationException();
    }
}

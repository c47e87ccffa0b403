// Stand-in for Cobblemon's com.cobblemon.mod.common.api.events.battles.BattleFledEvent: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class BattleFledEvent {
    public PokemonBattle getBattle() {
        throw new UnsupportedOperationException();
    }
}

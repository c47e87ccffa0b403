// Stand-in for Cobblemon's com.cobblemon.mod.common.api.battles.model.actor.BattleActor: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.battles.model.actor;

import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class BattleActor {
    public boolean isForPlayer(class_3222 player) {
        throw new UnsupportedOperationException();
    }
    public Iterable<?> getResponses() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.client.battle.ClientBattle: a plain replacement, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class ClientBattle {
    public UUID getBattleId() {
        throw new UnsupportedOperationException();
    }
}

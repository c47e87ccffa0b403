// Stand-in for Cobblemon's com.cobblemon.mod.common.client.CobblemonClient: a plain replacement, not the real class.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.battle.ClientBattle;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = null;
    public ClientBattle getBattle() {
        throw new UnsupportedOperationException();
    }
}

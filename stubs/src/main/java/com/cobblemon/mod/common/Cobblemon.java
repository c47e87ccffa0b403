// Stand-in for Cobblemon's com.cobblemon.mod.common.Cobblemon: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = null;
    public CobblemonPlayerDataManagerStandIn getPlayerDataManager() {
        throw new UnsupportedOperationException();
    }
}

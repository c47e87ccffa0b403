// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonEventObservableStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CobblemonEventObservableStandIn<T> {
    public Object subscribe(Consumer<T> handler) {
        throw new UnsupportedOperationException();
    }
}

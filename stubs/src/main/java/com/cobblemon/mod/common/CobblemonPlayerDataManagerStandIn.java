// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonPlayerDataManagerStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CobblemonPlayerDataManagerStandIn {
    public CobblemonPokedexDataStandIn getPokedexData(class_3222 player) {
        throw new UnsupportedOperationException();
    }
}

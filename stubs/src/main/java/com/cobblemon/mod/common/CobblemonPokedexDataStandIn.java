// Stand-in for Cobblemon's com.cobblemon.mod.common.CobblemonPokedexDataStandIn: a plain replacement, not the real class.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord;
import net.minecraft.class_2960;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CobblemonPokedexDataStandIn {
    public SpeciesDexRecord getSpeciesRecord(class_2960 speciesId) {
        throw new UnsupportedOperationException();
    }
}

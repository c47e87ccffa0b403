// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokedex.FormDexRecord: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokedex;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class FormDexRecord {
    public PokedexEntryProgress getKnowledge() {
        throw new UnsupportedOperationException();
    }
}

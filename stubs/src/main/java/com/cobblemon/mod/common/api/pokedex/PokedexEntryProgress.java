// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokedex;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public enum PokedexEntryProgress {
    NONE;
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.RenderablePokemon: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_1799;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class RenderablePokemon {
    public RenderablePokemon(Species species, Set<String> aspects, class_1799 heldItem) {
    }
    protected RenderablePokemon() {
    }
}

// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.Species: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2960;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class Species {
    public FormData getFormByName(String name) {
        throw new UnsupportedOperationException();
    }
    public class_2960 getResourceIdentifier() {
        throw new UnsupportedOperationException();
    }
    public List<FormData> getForms() {
        throw new UnsupportedOperationException();
    }
}

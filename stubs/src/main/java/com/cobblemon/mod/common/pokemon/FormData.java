// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.FormData: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class FormData {
    public String getName() {
        throw new UnsupportedOperationException();
    }
    public List<String> getAspects() {
        throw new UnsupportedOperationException();
    }
}

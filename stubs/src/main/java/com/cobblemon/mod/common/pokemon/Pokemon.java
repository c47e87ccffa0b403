// Stand-in for Cobblemon's com.cobblemon.mod.common.pokemon.Pokemon: a plain replacement, not the real class.
package com.cobblemon.mod.common.pokemon;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class Pokemon {
    public void setForm(FormData form) {
        throw new UnsupportedOperationException();
    }
    public void setForcedAspects(Set<String> aspects) {
        throw new UnsupportedOperationException();
    }
    public void updateAspects() {
        throw new UnsupportedOperationException();
    }
    public void updateForm() {
        throw new UnsupportedOperationException();
    }
}

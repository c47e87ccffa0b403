// Stand-in for Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder: a plain replacement, not the real class.
package com.mojang.brigadier.suggestion;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class SuggestionsBuilder {
    public SuggestionsBuilder suggest(String text) {
        throw new UnsupportedOperationException();
    }
    public CompletableFuture<Suggestions> buildFuture() {
        throw new UnsupportedOperationException();
    }
}

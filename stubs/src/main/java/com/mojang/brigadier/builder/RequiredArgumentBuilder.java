// Stand-in for Brigadier's com.mojang.brigadier.builder.RequiredArgumentBuilder: a plain replacement, not the real class.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        throw new UnsupportedOperationException();
    }
}

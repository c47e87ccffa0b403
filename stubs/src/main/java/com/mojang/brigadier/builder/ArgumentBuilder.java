// Stand-in for Brigadier's com.mojang.brigadier.builder.ArgumentBuilder: a plain replacement, not the real class.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public T then(ArgumentBuilder<S, ?> argument) {
        throw new UnsupportedOperationException();
    }
    public T executes(Command<S> command) {
        throw new UnsupportedOperationException();
    }
    public T requires(Predicate<S> requirement) {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder: a plain replacement, not the real class.
package com.mojang.brigadier.builder;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
}

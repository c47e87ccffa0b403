// Stand-in for Brigadier's com.mojang.brigadier.arguments.StringArgumentType: a plain replacement, not the real class.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        throw new UnsupportedOperationException();
    }
    public static String getString(CommandContext<?> context, String name) {
        throw new UnsupportedOperationException();
    }
}

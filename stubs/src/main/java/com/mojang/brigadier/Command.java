// Stand-in for Brigadier's com.mojang.brigadier.Command: a plain replacement, not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}

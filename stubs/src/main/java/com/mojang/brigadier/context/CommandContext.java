// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext: a plain replacement, not the real class.
package com.mojang.brigadier.context;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CommandContext<S> {
    public S getSource() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Brigadier's com.mojang.brigadier.arguments.ArgumentType: a plain replacement, not the real class.
package com.mojang.brigadier.arguments;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface ArgumentType<T> {
}

// Stand-in for Brigadier's com.mojang.brigadier.tree.LiteralCommandNode: a plain replacement, not the real class.
package com.mojang.brigadier.tree;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class LiteralCommandNode<S> {
}

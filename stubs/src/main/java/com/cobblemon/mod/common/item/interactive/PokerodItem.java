// Stand-in for Cobblemon's com.cobblemon.mod.common.item.interactive.PokerodItem: a plain replacement, not the real class.
package com.cobblemon.mod.common.item.interactive;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokerodItem extends class_1792 {
    public static final PokerodItem.Companion Companion = null;
    public static final class Companion {
        public void consumeBait(class_1799 stack) {
            throw new UnsupportedOperationException();
        }
    }
}

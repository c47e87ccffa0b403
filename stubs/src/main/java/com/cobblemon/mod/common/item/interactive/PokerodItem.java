// Stand-in for Cobblemon's com.cobblemon.mod.common.item.interactive.PokerodItem: a plain replacement, not the real class.
// The Poke Rod (registered as cobblemon:poke_rod); its bait is a stack in the rod stack's "cobblemon:bait" component.
package com.cobblemon.mod.common.item.interactive;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class PokerodItem extends class_1792 {
    public static final String BAIT = "cobblemon:bait";
    public static final PokerodItem.Companion Companion = new PokerodItem.Companion();

    public PokerodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static final class Companion {
        // Takes one bait from the rod stack; the last one leaves the rod bare.
        public void consumeBait(class_1799 stack) {
            if (stack.components.get(BAIT) instanceof class_1799 bait && !bait.method_7960()) {
                bait.setCount(bait.method_7947() - 1);
                if (bait.method_7960()) {
                    stack.components.remove(BAIT);
                }
            }
        }
    }
}

// Stand-in for CobbleNav's com.metacontent.cobblenav.spawndata.BlockConditions: a plain replacement, not the real class.
package com.metacontent.cobblenav.spawndata;

import net.minecraft.class_2960;
import java.util.Set;

public class BlockConditions {
    private final Set<class_2960> blocks;

    public BlockConditions(Set<class_2960> blocks) {
        this.blocks = blocks;
    }

    @Override
    public String toString() {
        return blocks.toString();
    }
}

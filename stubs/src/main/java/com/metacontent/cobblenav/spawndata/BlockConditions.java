// Stand-in for CobbleNav's com.metacontent.cobblenav.spawndata.BlockConditions: a plain replacement, not the real class.
package com.metacontent.cobblenav.spawndata;

import net.minecraft.class_2960;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class BlockConditions {
    public BlockConditions(Set<class_2960> blocks) {
    }
    protected BlockConditions() {
    }
}

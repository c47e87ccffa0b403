// Stand-in for Cobblemon's com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity: a plain replacement, not the real class.
package com.cobblemon.mod.common.entity.fishing;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokeRodFishingBobberEntity extends class_1676 {
    public class_1799 getRodStack() {
        throw new UnsupportedOperationException();
    }
    private int hookCountdown;
    private class_1297 hookedEntity;
    private PokeRodFishingBobberEntity.TypeCaught typeCaught;
    private boolean isCast;
    public void stopCastingAudio() {
        throw new UnsupportedOperationException();
    }
    private boolean removeIfInvalid(class_1657 player) {
        throw new UnsupportedOperationException();
    }
    public enum TypeCaught {
        POKEMON;
    }
}

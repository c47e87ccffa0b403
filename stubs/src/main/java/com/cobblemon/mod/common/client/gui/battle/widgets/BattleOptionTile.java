// Stand-in for Cobblemon's com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile: a plain replacement, not the real class.
package com.cobblemon.mod.common.client.gui.battle.widgets;

import net.minecraft.class_2960;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class BattleOptionTile {
    public class_2960 getResource() {
        throw new UnsupportedOperationException();
    }
    public boolean mousePrimaryClicked(double mouseX, double mouseY) {
        throw new UnsupportedOperationException();
    }
}

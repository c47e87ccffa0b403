// Stand-in for Cobblemon's com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile: a plain replacement, not the real class.
package com.cobblemon.mod.common.client.gui.battle.widgets;

import net.minecraft.class_2960;

// A tile of the battle menu (fight, switch, bag, run): its texture and what a click on it does.
public class BattleOptionTile {
    private final class_2960 resource;
    private final Runnable onClick;

    public BattleOptionTile(class_2960 resource, Runnable onClick) {
        this.resource = resource;
        this.onClick = onClick;
    }

    public class_2960 getResource() {
        return resource;
    }

    public boolean mousePrimaryClicked(double mouseX, double mouseY) {
        onClick.run();
        return true;
    }
}

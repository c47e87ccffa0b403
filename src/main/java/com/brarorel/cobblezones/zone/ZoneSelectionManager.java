/*
 * Holds one ZoneSelectionState per player, keyed by the UUID the player object returns, created on
 * the first get and discarded by clear; the concurrent map allows calls from several threads.
 */
package com.brarorel.cobblezones.zone;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class ZoneSelectionManager {

    private final Map<UUID, ZoneSelectionState> selections = new ConcurrentHashMap<>();

    public ZoneSelectionState get(class_3222 player) {
        return selections.computeIfAbsent(player.method_5667(), ignored -> new ZoneSelectionState());
    }

    public void clear(class_3222 player) {
        selections.remove(player.method_5667());
    }
}

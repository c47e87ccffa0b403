/*
 * Holds mutable per-player zone tracking state: the last block position, a global cooldown
 * deadline, per-zone cooldown deadlines and last-check ticks, an active battle id and the current
 * zone name.
 */
package com.brarorel.cobblezones.zone;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;

public class PlayerZoneState {
    /**
     * Starts at the class_2338.field_10980 constant, so the first hasMoved call compares against
     * that value.
     */
    private class_2338 lastBlockPos = class_2338.field_10980;
    private long globalCooldownUntil = 0L;
    private UUID activeBattleId;
    private String currentZoneName = "";
    /**
     * Both maps are keyed by zone name, and a zone that was never set reads back as 0 from its
     * getter.
     */
    private final Map<String, Long> zoneCooldownUntil = new HashMap<>();
    private final Map<String, Long> zoneLastCheckTick = new HashMap<>();

    public class_2338 getLastBlockPos() {
        return this.lastBlockPos;
    }

    public void setLastBlockPos(class_2338 lastBlockPos) {
        this.lastBlockPos = lastBlockPos;
    }

    /**
     * Only compares positions; the stored position changes solely through setLastBlockPos.
     */
    public boolean hasMoved(class_2338 currentPos) {
        return !currentPos.equals(this.lastBlockPos);
    }

    public long getGlobalCooldownUntil() {
        return this.globalCooldownUntil;
    }

    public void setGlobalCooldownUntil(long globalCooldownUntil) {
        this.globalCooldownUntil = globalCooldownUntil;
    }

    public long getZoneCooldownUntil(String zoneName) {
        return this.zoneCooldownUntil.getOrDefault(zoneName, 0L);
    }

    public void setZoneCooldownUntil(String zoneName, long value) {
        this.zoneCooldownUntil.put(zoneName, value);
    }

    public long getZoneLastCheckTick(String zoneName) {
        return this.zoneLastCheckTick.getOrDefault(zoneName, 0L);
    }

    public void setZoneLastCheckTick(String zoneName, long tick) {
        this.zoneLastCheckTick.put(zoneName, tick);
    }

    public UUID getActiveBattleId() {
        return this.activeBattleId;
    }

    public void setActiveBattleId(UUID activeBattleId) {
        this.activeBattleId = activeBattleId;
    }

    public String getCurrentZoneName() {
        return this.currentZoneName;
    }

    public void setCurrentZoneName(String currentZoneName) {
        // Null is stored as an empty string, so getCurrentZoneName never returns null.
        this.currentZoneName = currentZoneName == null ? "" : currentZoneName;
    }
}

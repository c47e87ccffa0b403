/*
 * Gson-mapped settings whose field initializers are the defaults: permissions, zone scope across
 * worlds, spawn suppression, preview range and colours, encounter sound and particle ids, and a
 * default zone definition; createDefault simply returns such an instance.
 */
package com.brarorel.cobblezones.config;

import com.google.gson.annotations.SerializedName;
import com.brarorel.cobblezones.zone.ZoneDefinition;

public class MainConfig {
    public String permissionNode = "cobblezones.admin";
    public int commandPermissionLevel = 2;
    @SerializedName(value = "zonesGlobalAcrossWorlds", alternate = {"globalZones", "global_zones"})
    public boolean zonesGlobalAcrossWorlds = true;
    public boolean enableSpawnSuppression = true;
    public boolean debugLogging = false;
    public boolean previewEnabledByDefault = false;
    public int previewDistanceBlocks = 128;
    public int unsavedPreviewColor = 0xE6F35C;
    public int selectedZoneColor = 0x4DD06A;
    public int savedZoneColor = 0x4DC0FF;
    public String defaultEncounterSound = "minecraft:entity.player.levelup";
    public String defaultEncounterParticle = "minecraft:poof";
    /**
     * Besides its own name, this field is read from the keys "default settings" and
     * "default_settings", and each instance starts from its own ZoneDefinition.createTemplate().
     */
    @SerializedName(value = "defaultSettings", alternate = {"default settings", "default_settings"})
    public ZoneDefinition defaultSettings = ZoneDefinition.createTemplate();

    public static MainConfig createDefault() {
        return new MainConfig();
    }
}

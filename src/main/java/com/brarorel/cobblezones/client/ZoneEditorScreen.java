package com.brarorel.cobblezones.client;

import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneSelectionState;

import java.util.List;

import net.minecraft.class_437;

public class ZoneEditorScreen extends class_437 {
    private List<ZoneDefinition> zones;
    private ZoneSelectionState selection;
    private String selectedZoneName;
    private ZoneDefinition defaultSettings;
    private List<String> textureNames;

    public ZoneEditorScreen(List<ZoneDefinition> zones, ZoneSelectionState selection, String selectedZoneName, ZoneDefinition defaultSettings, List<String> textureNames) {
        applyServerState(zones, selection, selectedZoneName, defaultSettings, textureNames);
    }

    public boolean applyServerState(List<ZoneDefinition> zones, ZoneSelectionState selection, String selectedZoneName, ZoneDefinition defaultSettings, List<String> textureNames) {
        this.zones = zones;
        this.selection = selection;
        this.selectedZoneName = selectedZoneName;
        this.defaultSettings = defaultSettings;
        this.textureNames = textureNames;
        return true;
    }

    public boolean applyTitleTextureDimensionsFromCache(String fileName) {
        return false;
    }
}

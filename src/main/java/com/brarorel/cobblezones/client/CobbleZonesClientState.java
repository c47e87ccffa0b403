/*
 * Client-side mirror of zone data sent by the server: preview payloads replace the zone list and
 * selection, while editor payloads also set defaults and texture names and then open or refresh
 * ZoneEditorScreen. All state sits in static fields written from client().execute callbacks and
 * read back through the accessors. The managed battle id and run-intercept flag come from a
 * separate payload and answer per-battle checks.
 */
package com.brarorel.cobblezones.client;

import com.google.gson.reflect.TypeToken;
import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneSelectionState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;

public final class CobbleZonesClientState {
    /**
     * TypeToken keeps the generic element types that Gson needs to build List<ZoneDefinition> and
     * List<String>.
     */
    private static final Type ZONE_LIST_TYPE = new TypeToken<List<ZoneDefinition>>() {}.getType();
    private static final Type STRING_LIST_TYPE = new TypeToken<List<String>>() {}.getType();

    private static List<ZoneDefinition> zones = new ArrayList<>();
    private static List<String> availableZoneTextures = new ArrayList<>();
    private static ZoneSelectionState selection = new ZoneSelectionState();
    private static String managedBattleId = "";
    private static boolean managedBattleRunIntercept = false;
    private static ZoneDefinition defaultSettings = ZoneDefinition.createTemplate();

    private CobbleZonesClientState() {
    }

    public static void updatePreview(String zonesJson, String selectionJson) {
        List<ZoneDefinition> parsedZones = CobbleZonesGson.GSON.fromJson(zonesJson, ZONE_LIST_TYPE);
        zones = parsedZones == null ? new ArrayList<>() : parsedZones;

        ZoneSelectionState parsedSelection = CobbleZonesGson.GSON.fromJson(selectionJson, ZoneSelectionState.class);
        selection = parsedSelection == null ? new ZoneSelectionState() : parsedSelection;
    }

    public static void openEditor(String zonesJson, String selectionJson, String selectedZoneName, String defaultSettingsJson, String texturesJson) {
        // Captured before updatePreview overwrites selection, so a blank selectedZoneName in this
        // payload can keep the previous choice.
        String rememberedZoneName = selection == null ? "" : selection.selectedZoneName;
        updatePreview(zonesJson, selectionJson);
        ZoneDefinition parsedDefaults = CobbleZonesGson.GSON.fromJson(defaultSettingsJson, ZoneDefinition.class);
        // ensureDefaults is applied both to parsed defaults and to the template used when the JSON
        // is null.
        defaultSettings = ZoneDefinition.ensureDefaults(parsedDefaults == null ? ZoneDefinition.createTemplate() : parsedDefaults);
        List<String> parsedTextures = CobbleZonesGson.GSON.fromJson(texturesJson, STRING_LIST_TYPE);
        availableZoneTextures = parsedTextures == null ? new ArrayList<>() : new ArrayList<>(parsedTextures);
        String effectiveSelectedZone = selectedZoneName == null || selectedZoneName.isBlank() ? rememberedZoneName : selectedZoneName;
        // An editor that is already open is updated in place; otherwise a new ZoneEditorScreen is
        // built and handed to method_1507.
        if (class_310.method_1551().field_1755 instanceof ZoneEditorScreen editor) {
            editor.applyServerState(zones, selection, effectiveSelectedZone, defaultSettings, availableZoneTextures);
            return;
        }
        class_310.method_1551().method_1507(new ZoneEditorScreen(zones, selection, effectiveSelectedZone, defaultSettings, availableZoneTextures));
    }

    public static void updateManagedBattleState(String battleId, boolean runButtonEndsEncounter) {
        // Null is stored as an empty string, which isManagedBattle treats as no managed battle.
        managedBattleId = battleId == null ? "" : battleId;
        managedBattleRunIntercept = runButtonEndsEncounter;
    }

    public static boolean isManagedBattle(UUID battleId) {
        // Compares against the UUID's string form while ignoring case, so an id sent in upper case
        // still matches.
        return battleId != null && !managedBattleId.isBlank() && managedBattleId.equalsIgnoreCase(battleId.toString());
    }

    public static boolean shouldInterceptManagedRun(UUID battleId) {
        return isManagedBattle(battleId) && managedBattleRunIntercept;
    }

    /**
     * Accessors return the live objects, not copies; the update methods replace these references
     * rather than mutating the old lists.
     */
    public static List<ZoneDefinition> zones() {
        return zones;
    }

    public static ZoneSelectionState selection() {
        return selection;
    }

    public static ZoneDefinition defaultSettings() {
        return defaultSettings;
    }

    public static List<String> availableZoneTextures() {
        return availableZoneTextures;
    }

    public static void setLocalState(List<ZoneDefinition> updatedZones, ZoneSelectionState updatedSelection) {
        // The zone list is copied, but the selection object is kept exactly as given.
        zones = updatedZones == null ? new ArrayList<>() : new ArrayList<>(updatedZones);
        selection = updatedSelection == null ? new ZoneSelectionState() : updatedSelection;
    }
}

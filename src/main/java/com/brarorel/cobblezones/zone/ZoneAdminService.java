/*
 * Carries out admin zone actions for one player: opening the editor, creating zones from two
 * selected corners, saving, deleting, teleporting and printing zone info. Each action resolves the
 * player's world scope through ZoneWorldScope, reads and writes zones through the mod's
 * repository, and keeps the player's selection from the selection manager in step. After a change
 * it resends the preview and, for editor actions, an editor payload holding every zone in scope,
 * the selection, the selected name, default settings and texture names. Repository IOExceptions
 * reach the caller, except when texture names are listed.
 */
package com.brarorel.cobblezones.zone;

import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.network.CobbleZonesNetworking;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ZoneAdminService {
    /**
     * Sentinel sent as the selected zone name by openCreateEditor in place of a stored zone.
     */
    public static final String CREATE_DRAFT_ZONE = "__create__";

    private final CobbleZonesMod mod;

    public ZoneAdminService(CobbleZonesMod mod) {
        this.mod = mod;
    }

    public void openEditor(class_3222 player, String requestedZone) {
        String worldScope = ZoneWorldScope.forPlayer(player);
        ZoneSelectionState selection = this.mod.getSelectionManager().get(player);
        // A null or blank request keeps whatever zone the selection already had.
        if (requestedZone != null && !requestedZone.isBlank()) {
            selection.selectedZoneName = requestedZone;
        }
        // Clears a stale selection: if the stored name, say "spawn", is not found in this world
        // scope, the editor opens with nothing selected.
        if (!selection.selectedZoneName.isBlank() && this.mod.getRepository().findZone(worldScope, selection.selectedZoneName).isEmpty()) {
            selection.selectedZoneName = "";
        }
        CobbleZonesNetworking.sendEditorState(
            player,
            this.mod.getRepository().getAllZones(worldScope),
            selection,
            selection.selectedZoneName,
            this.mod.getRepository().getMainConfig().defaultSettings,
            this.safeTextureNames()
        );
    }

    public void openCreateEditor(class_3222 player) {
        ZoneSelectionState selection = this.mod.getSelectionManager().get(player);
        // The stored selectedZoneName is neither checked nor changed here; only the payload names
        // the draft.
        CobbleZonesNetworking.sendEditorState(
            player,
            this.mod.getRepository().getAllZones(ZoneWorldScope.forPlayer(player)),
            selection,
            CREATE_DRAFT_ZONE,
            this.mod.getRepository().getMainConfig().defaultSettings,
            this.safeTextureNames()
        );
    }

    public void syncPreview(class_3222 player) {
        CobbleZonesNetworking.sendPreviewState(
            player,
            this.mod.getRepository().getAllZones(ZoneWorldScope.forPlayer(player)),
            this.mod.getSelectionManager().get(player)
        );
    }

    public ZoneDefinition createZoneFromSelection(class_3222 player, String zoneName) throws IOException {
        ZoneSelectionState selection = this.mod.getSelectionManager().get(player);
        // A missing corner aborts before anything is built or saved.
        if (selection.pos1 == null || selection.pos2 == null) {
            throw new IllegalArgumentException("Both positions must be set before creating a zone.");
        }

        ZoneDefinition template = this.mod.getRepository().getMainConfig().defaultSettings;
        // The new zone is built from the main config's defaultSettings template plus the
        // selection's dimension and both corners.
        ZoneDefinition zone = ZoneDefinition.createFromTemplate(zoneName, selection.dimension, selection.pos1, selection.pos2, template);
        // The zone's own name is passed as the original name, so creation goes through the same
        // upsert as a save.
        ZoneDefinition saved = this.mod.getRepository().upsert(
            ZoneWorldScope.forPlayer(player),
            ZoneWorldScope.displayName(player.method_5682()),
            zone,
            zone.name
        );
        // The selection follows the returned zone's name, and only the preview is resent, not the
        // editor state.
        selection.selectedZoneName = saved.name;
        this.syncPreview(player);
        return saved;
    }

    public ZoneDefinition saveZone(class_3222 player, ZoneDefinition zone, String originalName) throws IOException {
        String worldScope = ZoneWorldScope.forPlayer(player);
        ZoneDefinition saved = this.mod.getRepository().upsert(
            worldScope,
            ZoneWorldScope.displayName(player.method_5682()),
            zone,
            originalName
        );
        ZoneSelectionState selection = this.mod.getSelectionManager().get(player);
        // The selection follows saved.name rather than originalName, so both payloads below name
        // the saved zone.
        selection.selectedZoneName = saved.name;

        this.syncPreview(player);
        CobbleZonesNetworking.sendEditorState(
            player,
            this.mod.getRepository().getAllZones(worldScope),
            selection,
            saved.name,
            this.mod.getRepository().getMainConfig().defaultSettings,
            this.safeTextureNames()
        );
        return saved;
    }

    public boolean deleteZone(class_3222 player, String zoneName) throws IOException {
        String worldScope = ZoneWorldScope.forPlayer(player);
        boolean deleted = this.mod.getRepository().delete(worldScope, zoneName);
        // On a false result nothing is cleared or sent.
        if (deleted) {
            ZoneSelectionState selection = this.mod.getSelectionManager().get(player);
            selection.selectedZoneName = "";
            // Both corners are cleared too, so createZoneFromSelection fails until new positions
            // are set.
            selection.pos1 = null;
            selection.pos2 = null;
            this.syncPreview(player);
            CobbleZonesNetworking.sendEditorState(
                player,
                this.mod.getRepository().getAllZones(worldScope),
                selection,
                "",
                this.mod.getRepository().getMainConfig().defaultSettings,
                this.safeTextureNames()
            );
        }
        return deleted;
    }

    public boolean teleportToZone(class_3222 player, String zoneName) {
        ZoneDefinition zone = this.mod.getRepository().findZone(ZoneWorldScope.forPlayer(player), zoneName).orElse(null);
        if (zone == null) {
            return false;
        }

        // An unparsable dimension string or a world the server does not return ends in false
        // rather than an exception.
        class_2960 dimensionId = class_2960.method_12829(zone.dimension);
        if (dimensionId == null) {
            return false;
        }

        class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, dimensionId);
        class_3218 targetWorld = player.method_5682().method_3847(worldKey);
        if (targetWorld == null) {
            return false;
        }

        class_2338 targetPos = zone.centerBlock();
        // The 0.5 offsets centre the player horizontally on the block, e.g. (10, 64, -3) becomes
        // (10.5, 64, -2.5); the player's own method_36454 and method_36455 values pass through
        // unchanged.
        player.method_14251(
            targetWorld,
            targetPos.method_10263() + 0.5D,
            targetPos.method_10264(),
            targetPos.method_10260() + 0.5D,
            player.method_36454(),
            player.method_36455()
        );
        return true;
    }

    public void sendZoneInfo(class_3222 player, String zoneName) {
        ZoneDefinition zone = this.mod.getRepository().findZone(ZoneWorldScope.forPlayer(player), zoneName).orElse(null);
        // An unknown name gets a one-line not-found message instead of an error.
        if (zone == null) {
            player.method_7353(class_2561.method_43470("Zone not found: " + zoneName), false);
            return;
        }

        // For example: "Zone spawn [minecraft:overworld] pos1=(0,60,0) pos2=(10,70,10)
        // enabled=true priority=1 encounters=3".
        player.method_7353(class_2561.method_43470(String.format(
            "Zone %s [%s] pos1=(%d,%d,%d) pos2=(%d,%d,%d) enabled=%s priority=%d encounters=%d",
            zone.name,
            zone.dimension,
            zone.pos1.x,
            zone.pos1.y,
            zone.pos1.z,
            zone.pos2.x,
            zone.pos2.y,
            zone.pos2.z,
            zone.enabled,
            zone.priority,
            zone.encounters.size()
        )), false);
    }

    /**
     * A failed texture listing is logged and replaced by an empty list, so editor screens still
     * open.
     */
    private List<String> safeTextureNames() {
        try {
            return this.mod.getRepository().listTextureNames();
        } catch (IOException exception) {
            CobbleZonesMod.LOGGER.warn("Failed to list CobbleZones title textures", exception);
            return List.of();
        }
    }
}

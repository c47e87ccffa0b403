/*
 * Defines the network messages exchanged between server and client for zone editing, previews,
 * title images and managed battles, and registers the server's handlers for the client-to-server
 * ones. `registerPayloads` must run before any message is sent or received;
 * `registerServerHandlers` calls it itself. Incoming requests are moved onto the server thread,
 * permission-checked, and handed to the mod's admin service, repository, selection manager or
 * encounter manager, with failures reported to the player as chat text. The `send*` helpers turn
 * server objects into JSON strings, replacing nulls with empty values. Large JSON fields travel
 * through a shared codec that GZIP-compresses them and caps how far they may inflate on decode.
 */
package com.brarorel.cobblezones.network;

import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.util.CobbleZonesPermissions;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneSelectionState;
import com.brarorel.cobblezones.zone.ZoneTitleDisplay;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Static-only holder: the private constructor prevents instances, and both registration methods
 * are guarded so repeated calls do nothing.
 */
public final class CobbleZonesNetworking {
    /**
     * Set only at the end of `registerPayloads`, after every type has been registered.
     */
    private static boolean payloadsRegistered;
    /**
     * Set only at the end of `registerServerHandlers`, after all nine receivers are in place.
     */
    private static boolean serverHandlersRegistered;
    // The most a decoded string may inflate to; a larger body fails to decode.
    private static final int MAX_INFLATED_BYTES = 16 * 1024 * 1024;
    // Sends strings as GZIP-compressed byte arrays so large JSON documents fit in a payload.
    private static final class_9139<class_9129, String> LARGE_STRING_CODEC = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            // Reads a length-prefixed byte array, the same codec the image fields use, then
            // inflates it; an oversized or corrupt body surfaces as the `IllegalStateException`
            // thrown by `inflateString`.
            return inflateString(class_9135.field_48987.decode(buf));
        }

        @Override
        public void encode(class_9129 buf, String value) {
            // Compresses first, so the wire carries only the GZIP bytes and never the raw UTF-8
            // text.
            class_9135.field_48987.encode(buf, deflateString(value));
        }
    };

    /**
     * Each payload record's `ID` field points back to one of these constants, so each channel name
     * is written once; these are built from strings via `CobbleZonesMod.id` and listed in the same
     * order as the records below.
     */
    public static final class_8710.class_9154<PreviewStatePayload> PREVIEW_STATE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("preview_state"));
    public static final class_8710.class_9154<EditorStatePayload> EDITOR_STATE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("editor_state"));
    public static final class_8710.class_9154<ZoneTitlePayload> ZONE_TITLE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("zone_title"));
    public static final class_8710.class_9154<ZoneTexturePayload> ZONE_TEXTURE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("zone_texture"));
    public static final class_8710.class_9154<ManagedBattleStatePayload> MANAGED_BATTLE_STATE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("managed_battle_state"));
    public static final class_8710.class_9154<SaveZonePayload> SAVE_ZONE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("save_zone"));
    public static final class_8710.class_9154<DeleteZonePayload> DELETE_ZONE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("delete_zone"));
    public static final class_8710.class_9154<TeleportZonePayload> TELEPORT_ZONE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("teleport_zone"));
    public static final class_8710.class_9154<CreateZonePayload> CREATE_ZONE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("create_zone"));
    public static final class_8710.class_9154<OpenEditorPayload> OPEN_EDITOR_ID = new class_8710.class_9154<>(CobbleZonesMod.id("open_editor"));
    public static final class_8710.class_9154<RunManagedBattlePayload> RUN_MANAGED_BATTLE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("run_managed_battle"));
    public static final class_8710.class_9154<SaveDefaultsPayload> SAVE_DEFAULTS_ID = new class_8710.class_9154<>(CobbleZonesMod.id("save_defaults"));
    public static final class_8710.class_9154<RequestZoneTexturePayload> REQUEST_ZONE_TEXTURE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("request_zone_texture"));
    public static final class_8710.class_9154<UploadZoneTexturePayload> UPLOAD_ZONE_TEXTURE_ID = new class_8710.class_9154<>(CobbleZonesMod.id("upload_zone_texture"));

    private CobbleZonesNetworking() {
    }

    /**
     * Registers five server-to-client and nine client-to-server types, each with its record's
     * codec; later calls return at once.
     */
    public static void registerPayloads() {
        if (payloadsRegistered) {
            return;
        }

        // Outgoing types: preview state, editor state, zone title, zone texture and managed battle
        // state, matching the five `send*` helpers further down.
        PayloadTypeRegistry.playS2C().register(PreviewStatePayload.ID, PreviewStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EditorStatePayload.ID, EditorStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ZoneTitlePayload.ID, ZoneTitlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ZoneTexturePayload.ID, ZoneTexturePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ManagedBattleStatePayload.ID, ManagedBattleStatePayload.CODEC);

        // Incoming types: these are the nine that `registerServerHandlers` attaches receivers to.
        PayloadTypeRegistry.playC2S().register(SaveZonePayload.ID, SaveZonePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DeleteZonePayload.ID, DeleteZonePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TeleportZonePayload.ID, TeleportZonePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CreateZonePayload.ID, CreateZonePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenEditorPayload.ID, OpenEditorPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RunManagedBattlePayload.ID, RunManagedBattlePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SaveDefaultsPayload.ID, SaveDefaultsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestZoneTexturePayload.ID, RequestZoneTexturePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UploadZoneTexturePayload.ID, UploadZoneTexturePayload.CODEC);
        payloadsRegistered = true;
    }

    /**
     * Every receiver runs its body via `context.server().execute`, so world and repository access
     * happens on the server thread and not the network thread. All but the managed-battle handler
     * first check `CobbleZonesPermissions.canAdmin` and drop the request silently when it fails.
     */
    public static void registerServerHandlers() {
        if (serverHandlersRegistered) {
            return;
        }

        registerPayloads();

        // Saving a zone: the compressed JSON is parsed into a `ZoneDefinition` and passed to the
        // admin service together with the name the client sent as `originalName`.
        ServerPlayNetworking.registerGlobalReceiver(SaveZonePayload.ID, (payload, context) -> context.server().execute(() -> {
            // A player without admin rights gets no reply at all; the request is simply ignored.
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                ZoneDefinition zone = CobbleZonesGson.GSON.fromJson(payload.zoneJson(), ZoneDefinition.class);
                CobbleZonesMod.get().getAdminService().saveZone(context.player(), zone, payload.originalName());
            } catch (IOException | RuntimeException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to save zone: " + exception.getMessage()), false);
            }
        }));

        // Deleting a zone: a false result from `deleteZone` is reported as "not found"; only I/O
        // failures are caught here.
        ServerPlayNetworking.registerGlobalReceiver(DeleteZonePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                if (!CobbleZonesMod.get().getAdminService().deleteZone(context.player(), payload.zoneName())) {
                    context.player().method_7353(class_2561.method_43470("Zone not found: " + payload.zoneName()), false);
                }
            } catch (IOException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to delete zone: " + exception.getMessage()), false);
            }
        }));

        // Teleporting to a zone: a false result is treated as an unknown zone name, and there is
        // no exception handling.
        ServerPlayNetworking.registerGlobalReceiver(TeleportZonePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            if (!CobbleZonesMod.get().getAdminService().teleportToZone(context.player(), payload.zoneName())) {
                context.player().method_7353(class_2561.method_43470("Zone not found: " + payload.zoneName()), false);
            }
        }));

        // Creating a zone: the zone is built from the player's current selection and then the
        // editor is opened on it by the same name. If creation throws, the editor is not opened.
        ServerPlayNetworking.registerGlobalReceiver(CreateZonePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                CobbleZonesMod.get().getAdminService().createZoneFromSelection(context.player(), payload.zoneName());
                CobbleZonesMod.get().getAdminService().openEditor(context.player(), payload.zoneName());
            } catch (IOException | IllegalArgumentException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to create zone: " + exception.getMessage()), false);
            }
        }));

        // The payload's boolean is never read. The editor opens on the zone name held in the
        // player's selection state, not on a name from the client.
        ServerPlayNetworking.registerGlobalReceiver(OpenEditorPayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            String selectedZoneName = CobbleZonesMod.get().getSelectionManager().get(context.player()).selectedZoneName;
            CobbleZonesMod.get().getAdminService().openEditor(context.player(), selectedZoneName);
        }));

        // The only handler without an admin check; any player may send it, and the encounter
        // manager decides what to do with the request.
        ServerPlayNetworking.registerGlobalReceiver(RunManagedBattlePayload.ID, (payload, context) -> context.server().execute(() ->
                CobbleZonesMod.get().getEncounterManager().handleManagedRunRequest(context.player())
        ));

        // Saving defaults: the JSON is parsed, filled through `ZoneDefinition.ensureDefaults`,
        // stored on the main config, written out, and then the editor is reopened with an empty
        // zone name.
        ServerPlayNetworking.registerGlobalReceiver(SaveDefaultsPayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                ZoneDefinition defaults = CobbleZonesGson.GSON.fromJson(payload.defaultsJson(), ZoneDefinition.class);
                defaults = ZoneDefinition.ensureDefaults(defaults);
                // The in-memory default is replaced before `saveMainConfig` runs, so if the write
                // throws, the new value stays in memory even though the player is told the save
                // failed.
                CobbleZonesMod.get().getRepository().getMainConfig().defaultSettings = defaults;
                CobbleZonesMod.get().getRepository().saveMainConfig();
                CobbleZonesMod.get().getAdminService().openEditor(context.player(), "");
            } catch (IOException | RuntimeException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to save defaults: " + exception.getMessage()), false);
            }
        }));

        // Texture request: the file named by the client is read through the repository and sent
        // back only when it returned at least one byte. An empty result sends nothing and shows no
        // message.
        ServerPlayNetworking.registerGlobalReceiver(RequestZoneTexturePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                byte[] imageBytes = CobbleZonesMod.get().getRepository().readTexture(payload.fileName());
                if (imageBytes.length > 0) {
                    sendZoneTexture(context.player(), payload.fileName(), imageBytes);
                }
            } catch (IOException | IllegalArgumentException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to load title texture: " + exception.getMessage()), false);
            }
        }));

        // Texture upload: the repository returns the name it actually stored under. That name, not
        // the client's `fileName`, is what gets echoed back with the bytes and shown in the
        // confirmation.
        ServerPlayNetworking.registerGlobalReceiver(UploadZoneTexturePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (!CobbleZonesPermissions.canAdmin(context.player().method_5671())) {
                return;
            }

            try {
                String savedName = CobbleZonesMod.get().getRepository().saveTexture(payload.fileName(), payload.imageBytes());
                sendZoneTexture(context.player(), savedName, payload.imageBytes());
                // Reopening the editor after the save resends editor state, so the new texture
                // name can appear; it uses the zone currently selected in the player's selection
                // state.
                CobbleZonesMod.get().getAdminService().openEditor(context.player(), CobbleZonesMod.get().getSelectionManager().get(context.player()).selectedZoneName);
                context.player().method_7353(class_2561.method_43470("Imported title texture " + savedName), false);
            } catch (IOException | IllegalArgumentException exception) {
                context.player().method_7353(class_2561.method_43470("Failed to import title texture: " + exception.getMessage()), false);
            }
        }));

        // Reached only if every `registerGlobalReceiver` call above returned normally.
        serverHandlersRegistered = true;
    }

    /**
     * Both arguments are serialized with the shared Gson instance; the resulting strings go
     * through the compressing codec on the wire.
     */
    public static void sendPreviewState(class_3222 player, List<ZoneDefinition> zones, ZoneSelectionState selection) {
        ServerPlayNetworking.send(
                player,
                new PreviewStatePayload(
                        CobbleZonesGson.GSON.toJson(zones),
                        CobbleZonesGson.GSON.toJson(selection)
                )
        );
    }

    /**
     * Null handling keeps every field encodable: a null zone name becomes "", null defaults become
     * a fresh `ZoneDefinition.createTemplate()`, and null texture names become an empty list,
     * serialized as "[]".
     */
    public static void sendEditorState(
            class_3222 player,
            List<ZoneDefinition> zones,
            ZoneSelectionState selection,
            String selectedZoneName,
            ZoneDefinition defaultSettings,
            List<String> textureNames
    ) {
        ServerPlayNetworking.send(
                player,
                new EditorStatePayload(
                        CobbleZonesGson.GSON.toJson(zones),
                        CobbleZonesGson.GSON.toJson(selection),
                        selectedZoneName == null ? "" : selectedZoneName,
                        CobbleZonesGson.GSON.toJson(defaultSettings == null ? ZoneDefinition.createTemplate() : defaultSettings),
                        CobbleZonesGson.GSON.toJson(textureNames == null ? List.of() : textureNames)
                )
        );
    }

    /**
     * A null display sends nothing. Otherwise the display goes as JSON, its `imageFile` (or "" if
     * null) as the file name, and the image bytes (or an empty array) uncompressed alongside.
     */
    public static void sendZoneTitle(class_3222 player, ZoneTitleDisplay display, byte[] imageBytes) {
        if (display == null) {
            return;
        }

        ServerPlayNetworking.send(
                player,
                new ZoneTitlePayload(
                        CobbleZonesGson.GSON.toJson(display),
                        display.imageFile == null ? "" : display.imageFile,
                        imageBytes == null ? new byte[0] : imageBytes
                )
        );
    }

    /**
     * Used both for texture requests and uploads; nulls become "" and an empty byte array so the
     * fixed-field codec always has values to write.
     */
    public static void sendZoneTexture(class_3222 player, String fileName, byte[] imageBytes) {
        ServerPlayNetworking.send(
                player,
                new ZoneTexturePayload(
                        fileName == null ? "" : fileName,
                        imageBytes == null ? new byte[0] : imageBytes
                )
        );
    }

    /**
     * A null battle id is sent as "", so the receiver gets a string in every case.
     */
    public static void sendManagedBattleState(class_3222 player, String battleId, boolean runButtonEndsEncounter) {
        ServerPlayNetworking.send(
                player,
                new ManagedBattleStatePayload(
                        battleId == null ? "" : battleId,
                        runButtonEndsEncounter
                )
        );
    }

    /**
     * Turns a string into a complete GZIP stream of its UTF-8 bytes; null is treated as "". Even
     * "" yields a short non-empty stream with just header and trailer, which inflates back to "".
     */
    private static byte[] deflateString(String value) {
        String safeValue = value == null ? "" : value;
        try (ByteArrayOutputStream output = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(output)) {
            gzip.write(safeValue.getBytes(StandardCharsets.UTF_8));
            // `finish` writes the GZIP trailer now; without it the buffer would be read by
            // `toByteArray` before the try-with-resources closes the stream, giving a truncated
            // body.
            gzip.finish();
            return output.toByteArray();
        } catch (IOException exception) {
            // The codec's `encode` cannot throw checked exceptions, so the rare I/O failure is
            // rethrown unchecked.
            throw new IllegalStateException("Failed to compress CobbleZones network payload.", exception);
        }
    }

    /**
     * Reverses `deflateString`. A null or zero-length array returns "" without attempting to read
     * a GZIP header, which such an input would not have.
     */
    private static String inflateString(byte[] value) {
        if (value == null || value.length == 0) {
            return "";
        }

        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(value))) {
            // Asks for one byte more than the limit so an oversized body is detected without
            // inflating it fully. With the 16 MiB cap, a body inflating to exactly 16,777,216
            // bytes passes, while 16,777,217 or more stops reading at that count and is rejected.
            byte[] inflated = gzip.readNBytes(MAX_INFLATED_BYTES + 1);
            if (inflated.length > MAX_INFLATED_BYTES) {
                throw new IOException("Payload inflates past " + MAX_INFLATED_BYTES + " bytes.");
            }
            return new String(inflated, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // Corrupt GZIP data and the size-limit exception both end up here and leave decoding
            // as one `IllegalStateException`.
            throw new IllegalStateException("Failed to decompress CobbleZones network payload.", exception);
        }
    }

    /**
     * Two compressed JSON strings, zones then selection; the codec writes and reads fields in the
     * order of the getter pairs, so that order is the wire format.
     */
    public record PreviewStatePayload(String zonesJson, String selectionJson) implements class_8710 {
        public static final class_8710.class_9154<PreviewStatePayload> ID = PREVIEW_STATE_ID;
        public static final class_9139<class_9129, PreviewStatePayload> CODEC = class_9139.method_56435(
                LARGE_STRING_CODEC,
                PreviewStatePayload::zonesJson,
                LARGE_STRING_CODEC,
                PreviewStatePayload::selectionJson,
                PreviewStatePayload::new
        );

        /**
         * Returns the shared constant so the registry and the sender agree on the channel for this
         * record; each record below does the same.
         */
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Five fields in wire order. The selected zone name uses the plain string codec, while the
     * other four, which can carry whole JSON documents, are compressed.
     */
    public record EditorStatePayload(
            String zonesJson,
            String selectionJson,
            String selectedZoneName,
            String defaultSettingsJson,
            String texturesJson
    ) implements class_8710 {
        public static final class_8710.class_9154<EditorStatePayload> ID = EDITOR_STATE_ID;
        public static final class_9139<class_9129, EditorStatePayload> CODEC = class_9139.method_56906(
                LARGE_STRING_CODEC,
                EditorStatePayload::zonesJson,
                LARGE_STRING_CODEC,
                EditorStatePayload::selectionJson,
                class_9135.field_48554,
                EditorStatePayload::selectedZoneName,
                LARGE_STRING_CODEC,
                EditorStatePayload::defaultSettingsJson,
                LARGE_STRING_CODEC,
                EditorStatePayload::texturesJson,
                EditorStatePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Only the title JSON is compressed; the file name is a plain string and the image bytes are
     * sent as a raw length-prefixed array.
     */
    public record ZoneTitlePayload(String titleJson, String fileName, byte[] imageBytes) implements class_8710 {
        public static final class_8710.class_9154<ZoneTitlePayload> ID = ZONE_TITLE_ID;
        public static final class_9139<class_9129, ZoneTitlePayload> CODEC = class_9139.method_56436(
                LARGE_STRING_CODEC,
                ZoneTitlePayload::titleJson,
                class_9135.field_48554,
                ZoneTitlePayload::fileName,
                class_9135.field_48987,
                ZoneTitlePayload::imageBytes,
                ZoneTitlePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Plain file name followed by raw image bytes; the same layout `UploadZoneTexturePayload` uses
     * in the other direction.
     */
    public record ZoneTexturePayload(String fileName, byte[] imageBytes) implements class_8710 {
        public static final class_8710.class_9154<ZoneTexturePayload> ID = ZONE_TEXTURE_ID;
        public static final class_9139<class_9129, ZoneTexturePayload> CODEC = class_9139.method_56435(
                class_9135.field_48554,
                ZoneTexturePayload::fileName,
                class_9135.field_48987,
                ZoneTexturePayload::imageBytes,
                ZoneTexturePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * A plain string id and one boolean flag; both values come from `sendManagedBattleState`,
     * which has already replaced a null id with "".
     */
    public record ManagedBattleStatePayload(String battleId, boolean runButtonEndsEncounter) implements class_8710 {
        public static final class_8710.class_9154<ManagedBattleStatePayload> ID = MANAGED_BATTLE_STATE_ID;
        public static final class_9139<class_9129, ManagedBattleStatePayload> CODEC = class_9139.method_56435(
                class_9135.field_48554,
                ManagedBattleStatePayload::battleId,
                class_9135.field_48547,
                ManagedBattleStatePayload::runButtonEndsEncounter,
                ManagedBattleStatePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * The original name travels as a plain string and the zone body compressed, in that order;
     * both are read by the save handler.
     */
    public record SaveZonePayload(String originalName, String zoneJson) implements class_8710 {
        public static final class_8710.class_9154<SaveZonePayload> ID = SAVE_ZONE_ID;
        public static final class_9139<class_9129, SaveZonePayload> CODEC = class_9139.method_56435(
                class_9135.field_48554,
                SaveZonePayload::originalName,
                LARGE_STRING_CODEC,
                SaveZonePayload::zoneJson,
                SaveZonePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * One plain string; the handler passes it straight to `deleteZone` and echoes it back if
     * nothing was found.
     */
    public record DeleteZonePayload(String zoneName) implements class_8710 {
        public static final class_8710.class_9154<DeleteZonePayload> ID = DELETE_ZONE_ID;
        public static final class_9139<class_9129, DeleteZonePayload> CODEC = class_9139.method_56434(
                class_9135.field_48554,
                DeleteZonePayload::zoneName,
                DeleteZonePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Same single-string layout as the delete payload; the handler hands the name to
     * `teleportToZone`.
     */
    public record TeleportZonePayload(String zoneName) implements class_8710 {
        public static final class_8710.class_9154<TeleportZonePayload> ID = TELEPORT_ZONE_ID;
        public static final class_9139<class_9129, TeleportZonePayload> CODEC = class_9139.method_56434(
                class_9135.field_48554,
                TeleportZonePayload::zoneName,
                TeleportZonePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Same single-string layout; the name is used first to create the zone and then to open the
     * editor on it.
     */
    public record CreateZonePayload(String zoneName) implements class_8710 {
        public static final class_8710.class_9154<CreateZonePayload> ID = CREATE_ZONE_ID;
        public static final class_9139<class_9129, CreateZonePayload> CODEC = class_9139.method_56434(
                class_9135.field_48554,
                CreateZonePayload::zoneName,
                CreateZonePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Carries a boolean only so the message has a body; the server handler ignores its value.
     */
    public record OpenEditorPayload(boolean openRequested) implements class_8710 {
        public static final class_8710.class_9154<OpenEditorPayload> ID = OPEN_EDITOR_ID;
        public static final class_9139<class_9129, OpenEditorPayload> CODEC = class_9139.method_56434(
                class_9135.field_48547,
                OpenEditorPayload::openRequested,
                OpenEditorPayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * As with `OpenEditorPayload`, the boolean is decoded but never read by the server handler.
     */
    public record RunManagedBattlePayload(boolean runRequested) implements class_8710 {
        public static final class_8710.class_9154<RunManagedBattlePayload> ID = RUN_MANAGED_BATTLE_ID;
        public static final class_9139<class_9129, RunManagedBattlePayload> CODEC = class_9139.method_56434(
                class_9135.field_48547,
                RunManagedBattlePayload::runRequested,
                RunManagedBattlePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * The single field is compressed because it holds a full `ZoneDefinition` as JSON.
     */
    public record SaveDefaultsPayload(String defaultsJson) implements class_8710 {
        public static final class_8710.class_9154<SaveDefaultsPayload> ID = SAVE_DEFAULTS_ID;
        public static final class_9139<class_9129, SaveDefaultsPayload> CODEC = class_9139.method_56434(
                LARGE_STRING_CODEC,
                SaveDefaultsPayload::defaultsJson,
                SaveDefaultsPayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * The file name is passed unchanged to `readTexture`; an `IllegalArgumentException` from that
     * call is reported to the player.
     */
    public record RequestZoneTexturePayload(String fileName) implements class_8710 {
        public static final class_8710.class_9154<RequestZoneTexturePayload> ID = REQUEST_ZONE_TEXTURE_ID;
        public static final class_9139<class_9129, RequestZoneTexturePayload> CODEC = class_9139.method_56434(
                class_9135.field_48554,
                RequestZoneTexturePayload::fileName,
                RequestZoneTexturePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Image bytes are sent uncompressed; the server stores them via `saveTexture` and echoes the
     * same array back to the uploader.
     */
    public record UploadZoneTexturePayload(String fileName, byte[] imageBytes) implements class_8710 {
        public static final class_8710.class_9154<UploadZoneTexturePayload> ID = UPLOAD_ZONE_TEXTURE_ID;
        public static final class_9139<class_9129, UploadZoneTexturePayload> CODEC = class_9139.method_56435(
                class_9135.field_48554,
                UploadZoneTexturePayload::fileName,
                class_9135.field_48987,
                UploadZoneTexturePayload::imageBytes,
                UploadZoneTexturePayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}

/*
 * Client entry point: on initialization it registers the network payload types, makes sure the
 * client texture folder exists, loads the client settings, then wires one receiver per server
 * payload. Each receiver passes its payload fields to CobbleZonesClientState or
 * ZoneTitleOverlayState inside client().execute, so shared state is changed on the client thread
 * rather than on the networking thread. A tick hook turns presses of the registered editor key
 * into OpenEditorPayload requests, and the zone preview and title overlay renderers are registered
 * last.
 */
package com.brarorel.cobblezones.client;

import com.brarorel.cobblezones.network.CobbleZonesNetworking;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class CobbleZonesClient implements ClientModInitializer {
    /**
     * Registered once when the class loads, with GLFW_KEY_O as its default; setOpenEditorKey
     * rebinds this same instance rather than creating a new one.
     */
    private static final class_304 OPEN_EDITOR_KEY = KeyBindingHelper.registerKeyBinding(
        new class_304("key.cobblezones.open_editor", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, "category.cobblezones")
    );

    @Override
    public void onInitializeClient() {
        // Payload types are registered first, ahead of the receivers below that refer to their
        // IDs.
        CobbleZonesNetworking.registerPayloads();
        ensureClientTextureDirectory();
        CobbleZonesClientSettingsManager.load();

        ClientPlayNetworking.registerGlobalReceiver(CobbleZonesNetworking.PreviewStatePayload.ID, (payload, context) ->
            context.client().execute(() -> CobbleZonesClientState.updatePreview(payload.zonesJson(), payload.selectionJson()))
        );

        ClientPlayNetworking.registerGlobalReceiver(CobbleZonesNetworking.EditorStatePayload.ID, (payload, context) ->
            context.client().execute(() -> CobbleZonesClientState.openEditor(
                payload.zonesJson(),
                payload.selectionJson(),
                payload.selectedZoneName(),
                payload.defaultSettingsJson(),
                payload.texturesJson()
            ))
        );

        ClientPlayNetworking.registerGlobalReceiver(CobbleZonesNetworking.ZoneTitlePayload.ID, (payload, context) ->
            context.client().execute(() -> ZoneTitleOverlayState.show(payload.titleJson(), payload.fileName(), payload.imageBytes()))
        );

        ClientPlayNetworking.registerGlobalReceiver(CobbleZonesNetworking.ZoneTexturePayload.ID, (payload, context) ->
            context.client().execute(() -> {
                // The texture is cached first, then an open ZoneEditorScreen is asked to refresh
                // the title texture dimensions for that file name; with no editor open, only the
                // cache changes.
                ZoneTitleOverlayState.cacheTexture(payload.fileName(), payload.imageBytes());
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof ZoneEditorScreen editor) {
                    editor.applyTitleTextureDimensionsFromCache(payload.fileName());
                }
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(CobbleZonesNetworking.ManagedBattleStatePayload.ID, (payload, context) ->
            context.client().execute(() -> CobbleZonesClientState.updateManagedBattleState(payload.battleId(), payload.runButtonEndsEncounter()))
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false and sends one OpenEditorPayload per true
            // result; results that come while field_1724 or method_1562 is null, or while any
            // screen is open, are consumed without sending anything.
            while (OPEN_EDITOR_KEY.method_1436()) {
                if (client.field_1724 == null || client.method_1562() == null || client.field_1755 != null) {
                    continue;
                }
                ClientPlayNetworking.send(new CobbleZonesNetworking.OpenEditorPayload(true));
            }
        });

        ZonePreviewRenderer.register();
        ZoneTitleOverlayRenderer.register();
    }

    public static class_304 openEditorKey() {
        return OPEN_EDITOR_KEY;
    }

    /**
     * Rebinds the shared key, then calls the static method_1426, and calls method_1640 on
     * field_1690 only when method_1551 returns a client.
     */
    public static void setOpenEditorKey(class_3675.class_306 key) {
        OPEN_EDITOR_KEY.method_1422(key);
        class_304.method_1426();
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.field_1690.method_1640();
        }
    }

    private void ensureClientTextureDirectory() {
        try {
            Path texturesDirectory = FabricLoader.getInstance().getConfigDir().resolve("CobbleZones").resolve("textures");
            Files.createDirectories(texturesDirectory);
        } catch (IOException ignored) {
            // Creating the texture directory is best-effort on the client.
        }
    }
}

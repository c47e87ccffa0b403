/*
 * Client-side counterpart of the NeoForge entry point. It defines an "open editor" key mapping and
 * exposes it to the shared CobbleZonesClient through an access object. It installs payload
 * senders, starts the client core, and forwards client ticks, HUD rendering and world rendering to
 * the client core and its renderers. init is called from the main mod constructor only on a
 * physical client.
 */
package com.brarorel.cobblezones.neoforge;

import com.mojang.blaze3d.platform.InputConstants;
import com.brarorel.cobblezones.client.CobbleZonesClient;
import com.brarorel.cobblezones.client.ZonePreviewRenderer;
import com.brarorel.cobblezones.client.ZoneTitleOverlayRenderer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class CobbleZonesNeoForgeClient {
    /**
     * Defaults to the O key; both strings are translation keys for the controls screen.
     */
    private static final KeyMapping OPEN_EDITOR_KEY = new KeyMapping(
        "key.cobblezones.open_editor",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_O,
        "category.cobblezones"
    );

    private CobbleZonesNeoForgeClient() {
    }

    public static void init(IEventBus modEventBus) {
        // Lets shared client code read, change and poll the binding without holding the
        // NeoForge-registered KeyMapping itself.
        CobbleZonesClient.installOpenEditorKeyAccess(new CobbleZonesClient.OpenEditorKeyAccess() {
            @Override
            public String boundKeyLocalizedText() {
                return OPEN_EDITOR_KEY.getTranslatedKeyMessage().getString();
            }

            @Override
            public void setBoundKey(InputConstants.Key key) {
                OPEN_EDITOR_KEY.setKey(key);
                // resetMapping rebuilds the key-to-mapping lookup so the new key fires at once,
                // and saving the options keeps the binding across restarts.
                KeyMapping.resetMapping();
                if (Minecraft.getInstance() != null) {
                    Minecraft.getInstance().options.save();
                }
            }

            @Override
            public boolean consumePressed() {
                // consumeClick reports one queued press per call, so each press is handled once
                // even if polled every tick.
                return OPEN_EDITOR_KEY.consumeClick();
            }
        });
        CobbleZonesNeoForgeNetworking.installSenders();
        CobbleZonesClient.initializeClient();
        NeoForge.EVENT_BUS.addListener(CobbleZonesNeoForgeClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(CobbleZonesNeoForgeClient::onRenderGui);
        NeoForge.EVENT_BUS.addListener(CobbleZonesNeoForgeClient::onRenderLevel);
        modEventBus.addListener(CobbleZonesNeoForgeClient::onRegisterKeyMappings);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_EDITOR_KEY);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        CobbleZonesClient.handleEndClientTick(Minecraft.getInstance());
    }

    private static void onRenderGui(RenderGuiEvent.Post event) {
        ZoneTitleOverlayRenderer.render(event.getGuiGraphics());
    }

    private static void onRenderLevel(RenderLevelStageEvent event) {
        // This event fires once per render stage each frame; filtering to AFTER_PARTICLES draws
        // the preview once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }

        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        ZonePreviewRenderer.render(event.getPoseStack(), buffers, event.getCamera().getPosition());
        // Flushes queued line geometry right away, so lines added to the shared buffer source are
        // drawn within this stage rather than at a later flush.
        buffers.endBatch(RenderType.lines());
    }
}

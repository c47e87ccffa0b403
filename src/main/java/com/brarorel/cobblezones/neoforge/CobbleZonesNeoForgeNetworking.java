/*
 * Connects the shared CobbleZonesNetworking layer to NeoForge's payload system. installSenders
 * plugs PacketDistributor into the core's send hooks for both directions. register declares every
 * payload type with its ID, codec and direction under the cobblezones namespace. It also routes
 * each received payload to the matching CobbleZonesNetworking handler. Five payload types go to
 * the client and nine go to the server. Every handler is deferred through enqueueWork instead of
 * running directly on the network thread.
 */
package com.brarorel.cobblezones.neoforge;

import com.brarorel.cobblezones.network.CobbleZonesNetworking;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class CobbleZonesNeoForgeNetworking {
    /**
     * Passed to the registrar as the channel version; NeoForge compares it with the other side, so
     * a client and server with different values do not exchange these payloads.
     */
    private static final String PROTOCOL_VERSION = "1";

    private CobbleZonesNeoForgeNetworking() {
    }

    public static void installSenders() {
        // The server sender targets a single player's connection. The client sender always goes to
        // the connected server. Both constructors call this, so on a physical client it runs
        // twice.
        CobbleZonesNetworking.installServerPayloadSender((player, payload) -> PacketDistributor.sendToPlayer(player, payload));
        CobbleZonesNetworking.installClientPayloadSender(payload -> PacketDistributor.sendToServer(payload));
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // All payloads below share this registrar, so they share the "cobblezones" namespace and
        // the protocol version above.
        PayloadRegistrar registrar = event.registrar("cobblezones").versioned(PROTOCOL_VERSION);
        // Client-bound handlers are queued with enqueueWork onto the client main thread, where
        // client state and rendering data can be touched without racing the network thread.
        registrar.playToClient(
            CobbleZonesNetworking.PreviewStatePayload.ID,
            CobbleZonesNetworking.PreviewStatePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handlePreviewStateClient(payload))
        );
        registrar.playToClient(
            CobbleZonesNetworking.EditorStatePayload.ID,
            CobbleZonesNetworking.EditorStatePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleEditorStateClient(payload))
        );
        registrar.playToClient(
            CobbleZonesNetworking.ZoneTitlePayload.ID,
            CobbleZonesNetworking.ZoneTitlePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleZoneTitleClient(payload))
        );
        registrar.playToClient(
            CobbleZonesNetworking.ZoneTexturePayload.ID,
            CobbleZonesNetworking.ZoneTexturePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleZoneTextureClient(payload))
        );
        registrar.playToClient(
            CobbleZonesNetworking.ManagedBattleStatePayload.ID,
            CobbleZonesNetworking.ManagedBattleStatePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleManagedBattleStateClient(payload))
        );

        // Server-bound handlers receive the sending player. It is cast to ServerPlayer because
        // playToServer payloads are only handled on the server, and the work is queued onto the
        // server thread.
        registrar.playToServer(
            CobbleZonesNetworking.SaveZonePayload.ID,
            CobbleZonesNetworking.SaveZonePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleSaveZone((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.DeleteZonePayload.ID,
            CobbleZonesNetworking.DeleteZonePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleDeleteZone((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.TeleportZonePayload.ID,
            CobbleZonesNetworking.TeleportZonePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleTeleportZone((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.CreateZonePayload.ID,
            CobbleZonesNetworking.CreateZonePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleCreateZone((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.OpenEditorPayload.ID,
            CobbleZonesNetworking.OpenEditorPayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleOpenEditor((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.RunManagedBattlePayload.ID,
            CobbleZonesNetworking.RunManagedBattlePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleRunManagedBattle((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.SaveDefaultsPayload.ID,
            CobbleZonesNetworking.SaveDefaultsPayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleSaveDefaults((ServerPlayer) context.player(), payload))
        );
        // This request travels to the server, while ZoneTexturePayload above is the client-bound
        // type; uploads travel to the server through the payload below.
        registrar.playToServer(
            CobbleZonesNetworking.RequestZoneTexturePayload.ID,
            CobbleZonesNetworking.RequestZoneTexturePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleRequestZoneTexture((ServerPlayer) context.player(), payload))
        );
        registrar.playToServer(
            CobbleZonesNetworking.UploadZoneTexturePayload.ID,
            CobbleZonesNetworking.UploadZoneTexturePayload.CODEC,
            (payload, context) -> context.enqueueWork(() -> CobbleZonesNetworking.handleUploadZoneTexture((ServerPlayer) context.player(), payload))
        );
    }
}

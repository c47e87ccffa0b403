/*
 * Connects the platform-neutral CobbleZonesMod core to NeoForge. The constructor registers the
 * zone wand item, gives the core the wand supplier and then the config directory, and hooks up
 * payload registration and payload senders. It then subscribes server, player-session and block or
 * item interaction listeners. Each listener passes only server-side players on to the matching
 * CobbleZonesMod.get() handler. Client-only setup is handed to CobbleZonesNeoForgeClient when
 * running on the physical client.
 */
package com.brarorel.cobblezones.neoforge;

import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.command.CobbleZonesCommands;
import com.brarorel.cobblezones.item.ZoneWandItem;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cobblezones")
public final class CobbleZonesNeoForge {
    /**
     * Entries queued here become real items only after ITEMS is attached to the mod event bus in
     * the constructor.
     */
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cobblezones");
    /**
     * The wand is kept as a supplier because the item object exists only once registration has
     * run; stacksTo(1) keeps each wand in its own slot.
     */
    private static final Supplier<Item> ZONE_WAND = ITEMS.register("zone_wand", () -> new ZoneWandItem(new Item.Properties().stacksTo(1)));

    public CobbleZonesNeoForge(IEventBus modEventBus) {
        CobbleZonesMod.bindZoneWandSupplier(ZONE_WAND);
        CobbleZonesMod.initialize(FMLPaths.CONFIGDIR.get());
        ITEMS.register(modEventBus);
        // RegisterPayloadHandlersEvent is a mod-bus event, so the payload registration listener
        // goes on modEventBus rather than NeoForge.EVENT_BUS.
        modEventBus.addListener(CobbleZonesNeoForgeNetworking::register);
        CobbleZonesNeoForgeNetworking.installSenders();
        // Gameplay and server events below fire on the global NeoForge bus, unlike the
        // mod-lifecycle listeners above.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        NeoForge.EVENT_BUS.addListener(this::onServerStopping);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(this::onLeftClickBlock);
        NeoForge.EVENT_BUS.addListener(this::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(this::onRightClickItem);
        // The client class refers to client-only types such as KeyMapping and Minecraft, so it is
        // loaded only on a physical client and never on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CobbleZonesNeoForgeClient.init(modEventBus);
        }
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        CobbleZonesCommands.register(event.getDispatcher());
    }

    /**
     * Uses the Post phase, so the core's tick work runs once per server tick, after that tick's
     * own processing.
     */
    private void onServerTick(ServerTickEvent.Post event) {
        CobbleZonesMod.get().onServerTick(event.getServer());
    }

    private void onServerStopping(ServerStoppingEvent event) {
        CobbleZonesMod.get().onServerStopping(event.getServer());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Players are identified to the core by UUID only, not by the player object.
        if (event.getEntity() instanceof ServerPlayer player) {
            CobbleZonesMod.get().onPlayerJoined(player.getUUID());
        }
    }

    private void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CobbleZonesMod.get().onPlayerLeft(player.getUUID());
        }
    }

    /**
     * Interaction events also fire on the client, where the entity is not a ServerPlayer, so those
     * calls return early and the core runs only on the server side.
     */
    private void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!CobbleZonesMod.get().isAdminWand(player.getItemInHand(event.getHand()))) {
            return;
        }
        InteractionResult result = CobbleZonesMod.get().handleAttackBlock(player, player.getItemInHand(event.getHand()), event.getPos());
        // Any result other than PASS cancels the click so vanilla breaking does not go ahead. PASS
        // leaves the event untouched.
        if (result != InteractionResult.PASS) {
            event.setCanceled(true);
        }
    }

    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!CobbleZonesMod.get().isAdminWand(player.getItemInHand(event.getHand()))) {
            return;
        }
        InteractionResult result = CobbleZonesMod.get().handleUseBlock(player, player.getItemInHand(event.getHand()), event.getPos());
        // For example, a SUCCESS result cancels vanilla block use and reports SUCCESS as the
        // event's outcome.
        if (result != InteractionResult.PASS) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    private void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!CobbleZonesMod.get().isAdminWand(player.getItemInHand(event.getHand()))) {
            return;
        }
        InteractionResultHolder<ItemStack> result = CobbleZonesMod.get().handleUseItem(player, player.getItemInHand(event.getHand()));
        // Only the result part of the holder is used; the returned stack is not written back to
        // the player's hand here.
        if (result.getResult() != InteractionResult.PASS) {
            event.setCanceled(true);
            event.setCancellationResult(result.getResult());
        }
    }
}

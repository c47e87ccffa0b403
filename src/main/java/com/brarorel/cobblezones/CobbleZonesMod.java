/*
 * Entry point that builds the shared zone, selection, admin and encounter services, loads the
 * saved zones from the config directory, then wires the wand item, block and item click handlers,
 * networking, commands, server tick and stop hooks, and Cobblemon callbacks. Other code reaches
 * these services through the static get() instance, so they can only be used after onInitialize
 * has run. Wand clicks set corner positions in the player's ZoneSelectionState or open
 * ZoneAdminService editors, and each corner change pushes a fresh preview to that player.
 */
package com.brarorel.cobblezones;

import com.brarorel.cobblezones.command.CobbleZonesCommands;
import com.brarorel.cobblezones.compat.CobblemonCompat;
import com.brarorel.cobblezones.compat.pokenav.PokeNavCompatBootstrap;
import com.brarorel.cobblezones.compat.pokenav.ZoneEncounterViewResolver;
import com.brarorel.cobblezones.encounter.EncounterManager;
import com.brarorel.cobblezones.item.ZoneWandItem;
import com.brarorel.cobblezones.network.CobbleZonesNetworking;
import com.brarorel.cobblezones.util.CobbleZonesPermissions;
import com.brarorel.cobblezones.zone.ZoneAdminService;
import com.brarorel.cobblezones.zone.ZoneRepository;
import com.brarorel.cobblezones.zone.ZoneSelectionManager;
import com.brarorel.cobblezones.zone.ZoneSelectionState;

import java.io.IOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CobbleZonesMod implements ModInitializer {
    public static final String MOD_ID = "cobblezones";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned in registerItems and null before that; isAdminWand compares held stacks against it.
     */
    public static class_1792 ZONE_WAND;

    /**
     * Set at the start of onInitialize, so get() returns null before then.
     */
    private static CobbleZonesMod instance;

    /**
     * Built with the object rather than in onInitialize because EncounterManager receives it in
     * its constructor and the Cobblemon hooks below query it.
     */
    private final CobblemonCompat cobblemonCompat = new CobblemonCompat();

    private ZoneRepository repository;
    private ZoneSelectionManager selectionManager;
    private ZoneAdminService adminService;
    private EncounterManager encounterManager;
    private ZoneEncounterViewResolver zoneEncounterViewResolver;

    public static CobbleZonesMod get() {
        return instance;
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("zone_wand") gives
     * cobblezones:zone_wand.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        instance = this;
        repository = new ZoneRepository(FabricLoader.getInstance().getConfigDir());
        selectionManager = new ZoneSelectionManager();
        adminService = new ZoneAdminService(this);
        encounterManager = new EncounterManager(this, cobblemonCompat);
        zoneEncounterViewResolver = new ZoneEncounterViewResolver(repository);

        // A load failure is logged and not rethrown, so startup continues and every handler is
        // still registered with whatever the repository holds.
        try {
            repository.reload();
        } catch (IOException exception) {
            LOGGER.error("Failed to load CobbleZones configuration", exception);
        }

        registerItems();
        registerInteractions();
        CobbleZonesNetworking.registerServerHandlers();
        CobbleZonesCommands.register();
        ServerTickEvents.END_SERVER_TICK.register(encounterManager::tick);
        ServerLifecycleEvents.SERVER_STOPPING.register(encounterManager::onServerStopping);
        PokeNavCompatBootstrap.initialize();
        // The battle-fled and spawn callbacks are registered only when Cobblemon is present, so
        // EncounterManager receives those events only then.
        if (cobblemonCompat.isAvailable()) {
            cobblemonCompat.registerBattleFled(encounterManager::onBattleFled);
            cobblemonCompat.registerPokemonSpawn(encounterManager::onPokemonEntitySpawn);
        }
    }

    public ZoneRepository getRepository() {
        return repository;
    }

    public ZoneSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public ZoneAdminService getAdminService() {
        return adminService;
    }

    public EncounterManager getEncounterManager() {
        return encounterManager;
    }

    public ZoneEncounterViewResolver getZoneEncounterViewResolver() {
        return zoneEncounterViewResolver;
    }

    public CobblemonCompat getCobblemonCompat() {
        return cobblemonCompat;
    }

    /**
     * Stores the corner together with the player's current world key, shows the position in the
     * action bar, and resyncs the preview so the client sees the new selection at once.
     */
    public void setPlayerPos1(class_3222 player, class_2338 pos) {
        ZoneSelectionState selection = selectionManager.get(player);
        selection.setPos1(player.method_37908().method_27983(), pos);
        player.method_7353(class_2561.method_43470("CobbleZones Pos1 set to " + format(pos)), true);
        adminService.syncPreview(player);
    }

    public void setPlayerPos2(class_3222 player, class_2338 pos) {
        ZoneSelectionState selection = selectionManager.get(player);
        selection.setPos2(player.method_37908().method_27983(), pos);
        player.method_7353(class_2561.method_43470("CobbleZones Pos2 set to " + format(pos)), true);
        adminService.syncPreview(player);
    }

    private void registerItems() {
        ZONE_WAND = class_2378.method_10230(
            class_7923.field_41178,
            id("zone_wand"),
            new ZoneWandItem(new class_1792.class_1793().method_7889(1))
        );
    }

    private void registerInteractions() {
        // Left-clicking a block with the wand: sneaking opens the create editor when both corners
        // are set and otherwise the editor for the selected zone; a plain click sets Pos1 to the
        // clicked block.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (!isAdminWand(player.method_5998(hand))) {
                return class_1269.field_5811;
            }
            if (!CobbleZonesPermissions.canAdmin(player.method_5671())) {
                return class_1269.field_5814;
            }
            // Work runs only on the server side, which is also what makes the cast to the server
            // player type hold; the client still returns the same result without acting.
            if (!world.method_8608()) {
                class_3222 serverPlayer = (class_3222) player;
                if (player.method_5715()) {
                    ZoneSelectionState selection = selectionManager.get(serverPlayer);
                    if (selection.pos1 != null && selection.pos2 != null) {
                        adminService.openCreateEditor(serverPlayer);
                    } else {
                        adminService.openEditor(serverPlayer, selection.selectedZoneName);
                    }
                } else {
                    setPlayerPos1(serverPlayer, pos);
                }
            }
            return class_1269.field_5812;
        });

        // Right-clicking a block with the wand: sneaking opens the editor for the selected zone,
        // and a plain click sets Pos2 to the block that was hit.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!isAdminWand(player.method_5998(hand))) {
                return class_1269.field_5811;
            }
            if (!CobbleZonesPermissions.canAdmin(player.method_5671())) {
                return class_1269.field_5814;
            }
            if (!world.method_8608()) {
                class_3222 serverPlayer = (class_3222) player;
                if (player.method_5715()) {
                    adminService.openEditor(serverPlayer, selectionManager.get(serverPlayer).selectedZoneName);
                } else {
                    setPlayerPos2(serverPlayer, hitResult.method_17777());
                }
            }
            return class_1269.field_5812;
        });

        // Using the wand in the air only acts while sneaking, when it opens the editor; otherwise
        // the held stack is handed back unchanged.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!isAdminWand(player.method_5998(hand))) {
                return class_1271.method_22430(player.method_5998(hand));
            }
            if (!CobbleZonesPermissions.canAdmin(player.method_5671())) {
                return class_1271.method_22431(player.method_5998(hand));
            }
            if (!world.method_8608() && player.method_5715()) {
                class_3222 serverPlayer = (class_3222) player;
                adminService.openEditor(serverPlayer, selectionManager.get(serverPlayer).selectedZoneName);
            }
            return class_1271.method_22427(player.method_5998(hand));
        });
    }

    /**
     * Null-safe check that the stack holds the registered wand item.
     */
    private boolean isAdminWand(class_1799 stack) {
        return stack != null && stack.method_31574(ZONE_WAND);
    }

    /**
     * Formats a block position as text, e.g. (10, 64, -3).
     */
    private String format(class_2338 pos) {
        return "(" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + ")";
    }
}

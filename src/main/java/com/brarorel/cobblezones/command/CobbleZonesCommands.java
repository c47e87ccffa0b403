/*
 * Registers the admin-only `cobblezones` command tree and routes each subcommand to a handler that
 * mostly delegates to the admin service, repository or selection manager reached through
 * CobbleZonesMod.get(). register() must be called for the tree to exist, since it only attaches a
 * listener to CommandRegistrationCallback.EVENT. Every handler follows the Brigadier convention of
 * returning 1 on success and 0 on failure, and all but list and reload first require a player
 * behind the command source. The subcommands that take a zone name, apart from create, share one
 * suggestion provider.
 */
package com.brarorel.cobblezones.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.util.CobbleZonesPermissions;
import com.brarorel.cobblezones.zone.ZoneSelectionState;
import com.brarorel.cobblezones.zone.ZoneSummary;
import com.brarorel.cobblezones.zone.ZoneWorldScope;

import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class CobbleZonesCommands {
    /**
     * Reads the zone summaries for the scope built from the source's server each time suggestions
     * are requested, so zones created or deleted since startup show up without re-registering.
     * Create does not use it because it takes a new name.
     */
    private static final SuggestionProvider<class_2168> ZONE_SUGGESTIONS = (context, builder) -> {
        CobbleZonesMod.get().getRepository().getSummaries(ZoneWorldScope.forServer(context.getSource().method_9211()))
                .forEach(summary -> builder.suggest(summary.name()));
        return builder.buildFuture();
    };

    private CobbleZonesCommands() {
    }

    public static void register() {
        // The requires check sits on the root literal, so every subcommand inherits the
        // CobbleZonesPermissions.canAdmin gate. Zone names use StringArgumentType.word(), a single
        // unquoted token, so names containing spaces cannot be typed. A bare `edit` passes an
        // empty string to openEditor, and openEditor decides what an empty name means.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("cobblezones")
                        .requires(CobbleZonesPermissions::canAdmin)
                        .then(class_2170.method_9247("wand")
                                .executes(context -> giveWand(context.getSource())))
                        .then(class_2170.method_9247("create")
                                .then(class_2170.method_9244("zone_name", StringArgumentType.word())
                                        .executes(context -> createZone(context.getSource(), StringArgumentType.getString(context, "zone_name")))))
                        .then(class_2170.method_9247("delete")
                                .then(class_2170.method_9244("zone_name", StringArgumentType.word())
                                        .suggests(ZONE_SUGGESTIONS)
                                        .executes(context -> deleteZone(context.getSource(), StringArgumentType.getString(context, "zone_name")))))
                        .then(class_2170.method_9247("list")
                                .executes(context -> listZones(context.getSource())))
                        .then(class_2170.method_9247("reload")
                                .executes(context -> reload(context.getSource())))
                        .then(class_2170.method_9247("tp")
                                .then(class_2170.method_9244("zone_name", StringArgumentType.word())
                                        .suggests(ZONE_SUGGESTIONS)
                                        .executes(context -> teleport(context.getSource(), StringArgumentType.getString(context, "zone_name")))))
                        .then(class_2170.method_9247("edit")
                                .executes(context -> openEditor(context.getSource(), ""))
                                .then(class_2170.method_9244("zone_name", StringArgumentType.word())
                                        .suggests(ZONE_SUGGESTIONS)
                                        .executes(context -> openEditor(context.getSource(), StringArgumentType.getString(context, "zone_name")))))
                        .then(class_2170.method_9247("info")
                                .then(class_2170.method_9244("zone_name", StringArgumentType.word())
                                        .suggests(ZONE_SUGGESTIONS)
                                        .executes(context -> info(context.getSource(), StringArgumentType.getString(context, "zone_name")))))
                        .then(class_2170.method_9247("pos1")
                                .executes(context -> setPos1(context.getSource())))
                        .then(class_2170.method_9247("pos2")
                                .executes(context -> setPos2(context.getSource())))
                        .then(class_2170.method_9247("preview")
                                .executes(context -> togglePreview(context.getSource())))
        ));
    }

    /**
     * Needs a player because the wand goes into that player's inventory through method_7270.
     * syncPreview then runs for the same player after the item is added.
     */
    private static int giveWand(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        player.method_7270(new class_1799(CobbleZonesMod.ZONE_WAND));
        CobbleZonesMod.get().getAdminService().syncPreview(player);
        source.method_9226(() -> class_2561.method_43470("Given a CobbleZones wand."), false);
        return 1;
    }

    /**
     * Builds the zone from the player's stored selection. The admin service reports bad input as
     * IllegalArgumentException and storage trouble as IOException. Both messages are shown to the
     * caller unchanged, so they must be readable text. The success line is sent only when
     * createZoneFromSelection returns without throwing.
     */
    private static int createZone(class_2168 source, String zoneName) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        try {
            CobbleZonesMod.get().getAdminService().createZoneFromSelection(player, zoneName);
            source.method_9226(() -> class_2561.method_43470("Created zone " + zoneName), false);
            return 1;
        } catch (IOException | IllegalArgumentException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
            return 0;
        }
    }

    /**
     * A false return from deleteZone means no zone matched and is reported as not found. An
     * IOException is reported separately with a "Failed to delete zone:" prefix, so the caller can
     * tell a missing zone from a failed write.
     */
    private static int deleteZone(class_2168 source, String zoneName) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        try {
            if (CobbleZonesMod.get().getAdminService().deleteZone(player, zoneName)) {
                source.method_9226(() -> class_2561.method_43470("Deleted zone " + zoneName), false);
                return 1;
            }
            source.method_9213(class_2561.method_43470("Zone not found: " + zoneName));
            return 0;
        } catch (IOException exception) {
            source.method_9213(class_2561.method_43470("Failed to delete zone: " + exception.getMessage()));
            return 0;
        }
    }

    /**
     * An empty list still returns 1 because having no zones is not an error. Names are joined in
     * the order getSummaries gives them. For example, zones alpha and beta produce "Zones: alpha,
     * beta".
     */
    private static int listZones(class_2168 source) {
        List<ZoneSummary> zones = CobbleZonesMod.get().getRepository().getSummaries(ZoneWorldScope.forServer(source.method_9211()));
        if (zones.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No CobbleZones zones found."), false);
            return 1;
        }
        source.method_9226(() -> class_2561.method_43470("Zones: " + String.join(", ", zones.stream().map(ZoneSummary::name).toList())), false);
        return 1;
    }

    /**
     * Reload needs no player, so it also works from a non-player source. An IOException from the
     * repository returns 0 and shows the exception message.
     */
    private static int reload(class_2168 source) {
        try {
            CobbleZonesMod.get().getRepository().reload();
            source.method_9226(() -> class_2561.method_43470("CobbleZones config reloaded."), false);
            return 1;
        } catch (IOException exception) {
            source.method_9213(class_2561.method_43470("Failed to reload CobbleZones: " + exception.getMessage()));
            return 0;
        }
    }

    /**
     * The only failure path is a false result from teleportToZone, which is reported as not found.
     * On success this handler sends no message, so any confirmation must come from teleportToZone
     * itself.
     */
    private static int teleport(class_2168 source, String zoneName) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        if (!CobbleZonesMod.get().getAdminService().teleportToZone(player, zoneName)) {
            source.method_9213(class_2561.method_43470("Zone not found: " + zoneName));
            return 0;
        }
        return 1;
    }

    /**
     * Once a player exists this always returns 1. Whether the name exists, or is the empty string
     * from a bare `edit`, is left to the admin service.
     */
    private static int openEditor(class_2168 source, String zoneName) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        CobbleZonesMod.get().getAdminService().openEditor(player, zoneName);
        return 1;
    }

    /**
     * As with openEditor, the name is not checked here. sendZoneInfo is responsible for replying
     * about unknown zones.
     */
    private static int info(class_2168 source, String zoneName) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        CobbleZonesMod.get().getAdminService().sendZoneInfo(player, zoneName);
        return 1;
    }

    /**
     * Stores the block position from method_24515 as the first corner through CobbleZonesMod. No
     * feedback is sent from this handler.
     */
    private static int setPos1(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        CobbleZonesMod.get().setPlayerPos1(player, player.method_24515());
        return 1;
    }

    /**
     * Same as setPos1, but stores the position as the second corner.
     */
    private static int setPos2(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        CobbleZonesMod.get().setPlayerPos2(player, player.method_24515());
        return 1;
    }

    /**
     * Flips previewEnabled directly on the player's ZoneSelectionState held by the selection
     * manager, then calls syncPreview. The flip must come first so syncPreview sees the new value.
     * The feedback lambda reads the flag after the flip, so it reports the new state.
     */
    private static int togglePreview(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Player context required."));
            return 0;
        }
        ZoneSelectionState selection = CobbleZonesMod.get().getSelectionManager().get(player);
        selection.previewEnabled = !selection.previewEnabled;
        CobbleZonesMod.get().getAdminService().syncPreview(player);
        source.method_9226(() -> class_2561.method_43470("Preview " + (selection.previewEnabled ? "enabled" : "disabled")), false);
        return 1;
    }

}

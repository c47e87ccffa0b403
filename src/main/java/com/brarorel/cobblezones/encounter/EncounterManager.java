/*
 * Runs zone-driven Pokémon encounters on the server tick. Players standing in NORMAL zones roll
 * for wild battles, FISHING zones replace the reel-in result with a rolled Pokémon or item, and
 * SPAWN zones keep a capped population of Pokémon near the players inside them. NORMAL and fishing
 * rolls spawn an entity and park it in pendingEncounters for two ticks; startPendingBattles then
 * opens the battle and moves it to activeEncounters, keyed by battle id, until cleanupBattle
 * removes it. Spawn-zone entities are held in activeSpawnEntities and mirrored into entity tags
 * and a persistence store, so rehydrateTrackedSpawnEntities can track them again after they
 * reload.
 */
package com.brarorel.cobblezones.encounter;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.battles.BattleFledEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleStartResult;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.interactive.PokerodItem;
import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.compat.CobblemonCompat;
import com.brarorel.cobblezones.network.CobbleZonesNetworking;
import com.brarorel.cobblezones.util.LegacyTextFormatter;
import com.brarorel.cobblezones.util.ZoneConditionMatcher;
import com.brarorel.cobblezones.zone.HeldItemOption;
import com.brarorel.cobblezones.zone.PlayerZoneState;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;
import com.brarorel.cobblezones.zone.ZoneFishingLootEntry;
import com.brarorel.cobblezones.zone.ZoneFishingLootSelection;
import com.brarorel.cobblezones.zone.ZoneMode;
import com.brarorel.cobblezones.zone.ZoneRarityCategory;
import com.brarorel.cobblezones.zone.ZoneTitleDisplay;
import com.brarorel.cobblezones.zone.ZoneTitleMode;
import com.brarorel.cobblezones.zone.ZoneWorldScope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class EncounterManager {
    /**
     * Marks every spawn-mode entity. The spawn handler skips entities that carry it, shutdown
     * discards them, and rehydration scans for it. The scope and name prefixes are followed by a
     * Base64 value, and exactly one of the two runpoof tags records runButtonEndsEncounter.
     */
    private static final String ZONE_SPAWN_TAG = "cobblezones_zone_spawn";
    private static final String ZONE_SPAWN_SCOPE_PREFIX = "cobblezones_spawn_scope_";
    private static final String ZONE_SPAWN_NAME_PREFIX = "cobblezones_spawn_name_";
    private static final String ZONE_SPAWN_RUNPOOF_TRUE = "cobblezones_spawn_runpoof_true";
    private static final String ZONE_SPAWN_RUNPOOF_FALSE = "cobblezones_spawn_runpoof_false";
    /**
     * Rehydration walks every entity of every loaded world, so it runs at most once per 20 ticks
     * rather than on every tick.
     */
    private static final long ZONE_SPAWN_REHYDRATE_INTERVAL_TICKS = 20L;
    private final CobbleZonesMod mod;
    private final CobblemonCompat cobblemonCompat;
    /**
     * Per-player state: last block position, current display zone name, per-zone check ticks,
     * cooldowns and the active managed battle id. Entries are created lazily by computeIfAbsent.
     */
    private final Map<UUID, PlayerZoneState> playerStates = new ConcurrentHashMap<>();
    /**
     * Keyed by battle id. An entry exists from a successful battle start until cleanupBattle
     * removes it. That removal is what makes cleanup run only once per battle.
     */
    private final Map<UUID, ManagedEncounter> activeEncounters = new ConcurrentHashMap<>();
    /**
     * Keyed by entity UUID. Holds spawn-zone entities that were seen loaded and live. Entries
     * leave when they are discarded, pruned or not seen by a rehydration scan.
     */
    private final Map<UUID, TrackedZoneSpawn> activeSpawnEntities = new ConcurrentHashMap<>();
    /**
     * Keyed by player UUID, so a player has at most one queued encounter. While one is present,
     * new NORMAL rolls and fishing overrides for that player are skipped.
     */
    private final Map<UUID, PendingEncounter> pendingEncounters = new ConcurrentHashMap<>();
    /**
     * Scoped zone key to the tick before which no player can trigger a NORMAL encounter in that
     * zone.
     */
    private final Map<String, Long> globalZoneCooldowns = new ConcurrentHashMap<>();
    private final Map<String, Long> spawnZoneMaintenanceTicks = new ConcurrentHashMap<>();
    /**
     * Battle ids whose run has already been handled. Set.add returning false lets the fled event,
     * the run-button request and forfeit polling each handle a battle at most once.
     */
    private final Set<UUID> fledBattles = ConcurrentHashMap.newKeySet();
    /**
     * UUIDs of spawn-zone entities that are about to be added to the world, so
     * onPokemonEntitySpawn lets them through instead of suppressing them.
     */
    private final Set<UUID> pendingZoneSpawns = ConcurrentHashMap.newKeySet();
    private final SpawnZonePersistenceStore spawnPersistenceStore = new SpawnZonePersistenceStore();
    /**
     * The starting value of -1 makes the first tick after startup rehydrate at once.
     */
    private long lastSpawnRehydrateTick = -1L;

    public EncounterManager(CobbleZonesMod mod, CobblemonCompat cobblemonCompat) {
        this.mod = mod;
        this.cobblemonCompat = cobblemonCompat;
    }

    /**
     * Nothing happens while the compat layer reports Cobblemon unavailable. Player ticks may queue
     * pending encounters, which startPendingBattles opens once their readyTick is reached.
     * Rehydration runs before maintainSpawnZones, so reloaded entities count against
     * spawnMaxActiveCount before new spawns are attempted.
     */
    public void tick(MinecraftServer server) {
        if (!cobblemonCompat.isAvailable()) {
            return;
        }

        long tick = server.method_3780();

        for (class_3222 player : server.method_3760().method_14571()) {
            handlePlayerTick(player, tick);
        }

        // Example: if the first tick seen is 500, rehydration runs at 500 and again at 520, 540
        // and so on.
        if (lastSpawnRehydrateTick < 0L || tick - lastSpawnRehydrateTick >= ZONE_SPAWN_REHYDRATE_INTERVAL_TICKS) {
            rehydrateTrackedSpawnEntities(server);
            lastSpawnRehydrateTick = tick;
        }
        maintainSpawnZones(server, tick);
        startPendingBattles(server, tick);
        stopManagedRunBattles(server);
        reconcileManagedEncounters(server);
    }

    /**
     * Only tagged spawn-zone entities are released and discarded. Their tracking maps and
     * persistence records are then cleared, so nothing spawn-mode carries into the next start.
     * Pending and managed NORMAL encounters are left as they are.
     */
    public void onServerStopping(MinecraftServer server) {
        if (server == null) {
            return;
        }

        // Only discard spawn-zone Pokémon on shutdown.
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (!(entity instanceof PokemonEntity pokemon)) {
                    continue;
                }
                if (!pokemon.method_5752().contains(ZONE_SPAWN_TAG)) {
                    continue;
                }
                cobblemonCompat.releaseEncounterEntity(pokemon);
                pokemon.method_31472();
            }
        }

        activeSpawnEntities.clear();
        pendingZoneSpawns.clear();
        spawnZoneMaintenanceTicks.clear();
        spawnPersistenceStore.clear();
    }

    /**
     * A managed battle is cleaned up with the poof and run message, guarded by fledBattles so a
     * repeated event does nothing. Any other battle is searched for tracked spawn-zone entities
     * whose zone ends the encounter on run, and those are discarded with a poof.
     */
    public void onBattleFled(BattleFledEvent event) {
        PokemonBattle battle = event.getBattle();
        UUID battleId = battle.getBattleId();
        if (activeEncounters.containsKey(battleId)) {
            if (!fledBattles.add(battleId)) {
                return;
            }
            cleanupBattle(battleId, true);
            return;
        }

        for (PokemonEntity entity : battlePokemonEntities(battle)) {
            TrackedZoneSpawn tracked = activeSpawnEntities.get(entity.method_5667());
            if (tracked != null && tracked.runButtonEndsEncounter()) {
                discardTrackedSpawn(tracked, true);
            }
        }
    }

    public void onPokemonEntitySpawn(SpawnEvent<PokemonEntity> event) {
        // Suppression is off unless enabled in the main config, and then every Cobblemon spawn
        // passes.
        if (!mod.getRepository().getMainConfig().enableSpawnSuppression) {
            return;
        }

        PokemonEntity entity = event.getEntity();
        // remove() both tests and consumes the marker, so an entity queued by spawnZonePokemon
        // passes this check exactly once. Entities tagged as managed or as zone spawns also pass
        // without a zone lookup.
        if (entity == null || pendingZoneSpawns.remove(entity.method_5667()) || entity.method_5752().contains("cobblezones_managed") || entity.method_5752().contains(ZONE_SPAWN_TAG)) {
            return;
        }

        if (entity.method_5682() == null) {
            return;
        }

        class_5321<class_1937> worldKey = entity.method_37908().method_27983();
        String worldScope = ZoneWorldScope.forServer(entity.method_5682());
        // Any NORMAL or SPAWN zone at the entity's block cancels the spawn. FISHING zones alone
        // never do.
        boolean suppress = mod.getRepository().findZonesAt(worldScope, worldKey, entity.method_24515()).stream()
                .filter(zone -> zone != null)
                .anyMatch(zone -> zone.mode == ZoneMode.NORMAL || zone.mode == ZoneMode.SPAWN);
        if (suppress) {
            event.cancel();
        }
    }

    /**
     * Handle Cobblemon fishing retrieve in a FISHING zone.
     *
     * @return 1 when the zone produced a catch, 0 when nothing was caught, -1 when no zone override applies.
     */
    public int overrideFishingRetrieve(class_3222 player, class_2338 fishingPos, class_1799 rodStack, boolean preferPokemon) {
        // Without the compat layer, or without a player or position, -1 leaves the retrieve to its
        // normal handling.
        if (!cobblemonCompat.isAvailable()) {
            return -1;
        }

        if (player == null || fishingPos == null) {
            return -1;
        }

        // These checks come before the zone lookup. An ineligible or busy player therefore gets 0
        // even outside any FISHING zone, meaning nothing is caught.
        if (player.method_7325() || !player.method_5805() || player.method_5682() == null) {
            return 0;
        }

        if (cobblemonCompat.isPlayerInBattle(player) || pendingEncounters.containsKey(player.method_5667())) {
            return 0;
        }

        // The zone is looked up at the bobber position, not the player's block. The first FISHING
        // zone found there wins.
        ZoneDefinition zone = activeZone(player, fishingPos, ZoneMode.FISHING);
        if (zone == null) {
            return -1;
        }

        String failureReason = ZoneConditionMatcher.fishingFailureReason(zone, player);
        if (!failureReason.isEmpty()) {
            debug(player, zone, "No fishing encounter: " + failureReason);
            return 0;
        }

        // The result is either a loot selection with its count already rolled or an encounter
        // entry, never both, as built in chooseAnyFishingOutcome.
        FishingOutcome outcome = chooseFishingOutcome(player, zone, preferPokemon);
        if (outcome == null) {
            debug(player, zone, "No fishing encounter: no eligible outcomes");
            return 0;
        }

        // Item catches return before any entity spawn, so the bait on the rod is left untouched on
        // this path.
        if (outcome.loot() != null) {
            grantFishingItem(player, zone, outcome.loot(), fishingPos);
            return 1;
        }

        if (outcome.encounter() == null) {
            return 0; // should be unreachable, but keep behavior safe.
        }

        long tick = player.method_5682().method_3780();
        Double shinyChance = resolveShinyChance(zone, outcome.encounter());
        String heldItemId = chooseHeldItem(zone, outcome.encounter(), player);
        class_2338 spawnPos = resolveEncounterSpawnPos(player, zone);

        PokemonEntity entity = cobblemonCompat.createEncounterEntity(player, outcome.encounter(), spawnPos, shinyChance, heldItemId);
        // When the world refuses the entity, the method returns 0 before the bait step, so a
        // failed spawn costs no bait.
        if (!player.method_51469().method_8649(entity)) {
            debug(player, zone, "Fishing encounter spawn failed");
            return 0;
        }

        // Consume bait from the rod.
        if (rodStack != null && !rodStack.method_7960()) {
            PokerodItem.Companion.consumeBait(rodStack);
        }

        // The battle id is fixed now and handed to startEncounterBattle later. readyTick is two
        // ticks ahead, so the entity exists in the world before the battle is started.
        UUID battleId = UUID.randomUUID();
        pendingEncounters.put(
                player.method_5667(),
                new PendingEncounter(battleId, player.method_5667(), zone.name, entity, tick + 2L)
        );
        return 1;
    }

    private void handlePlayerTick(class_3222 player, long tick) {
        // Creates the state on the player's first tick.
        PlayerZoneState state = playerStates.computeIfAbsent(player.method_5667(), ignored -> new PlayerZoneState());
        class_2338 currentPos = player.method_24515();
        // The finally block stores the current block every tick, so moved means the player changed
        // block since the previous tick.
        boolean moved = state.hasMoved(currentPos);
        ZoneDefinition zone = null;
        String worldScope = ZoneWorldScope.forPlayer(player);

        try {
            // Ineligible players run a transition to no zone, which shows the leave title of their
            // last zone, and never roll.
            if (player.method_7325() || !player.method_5805()) {
                handleZoneTransition(player, state, null);
                return;
            }

            List<ZoneDefinition> zones = mod.getRepository().findZonesAt(worldScope, player.method_51469().method_27983(), currentPos);
            // Titles follow the first zone of any mode at the position. Encounters use only the
            // first NORMAL zone. These can differ when zones overlap.
            ZoneDefinition displayZone = zones.isEmpty() ? null : zones.get(0);
            handleZoneTransition(player, state, displayZone);
            zone = zones.stream()
                    .filter(candidate -> candidate != null && candidate.mode == ZoneMode.NORMAL)
                    .findFirst()
                    .orElse(null);

            // One queued or running battle per player: a player already in battle or with a
            // pending encounter skips the roll.
            if (cobblemonCompat.isPlayerInBattle(player) || pendingEncounters.containsKey(player.method_5667()) || zone == null) {
                return;
            }

            String zoneKey = zone.scopedNameKey();
            long lastCheckTick = state.getZoneLastCheckTick(zoneKey);
            // A check runs when the interval has elapsed or the player moved. Example: with an
            // interval of 40, last check at 100 and no movement, ticks 101 to 139 return here and
            // tick 140 proceeds. An interval of 0 or less is treated as 1.
            boolean intervalElapsed = tick - lastCheckTick >= Math.max(1, zone.encounterCheckIntervalTicks);
            if (!intervalElapsed && !moved) {
                return;
            }

            // The check tick is stamped before the remaining gates, so a check that later fails on
            // chance or cooldown still restarts the interval.
            state.setZoneLastCheckTick(zoneKey, tick);

            // Zones that require movement skip interval-only checks. Such a check has already
            // stamped the tick above.
            if (zone.movementRequired && !moved) {
                return;
            }

            // Both per-player cooldowns are set by applyZoneCooldowns. The global one blocks this
            // player in every zone, and the zone one blocks only this zone.
            if (tick < state.getGlobalCooldownUntil() || tick < state.getZoneCooldownUntil(zoneKey)) {
                return;
            }

            // Zone-wide cooldown shared by all players. A missing key reads as 0, so it never
            // blocks.
            if (tick < globalZoneCooldowns.getOrDefault(zoneKey, 0L)) {
                return;
            }

            String failureReason = ZoneConditionMatcher.failureReason(zone, player);
            if (!failureReason.isEmpty()) {
                debug(player, zone, "No encounter: " + failureReason);
                return;
            }

            // Example: with baseEncounterChancePercent 25, a random fraction of 0.30 scales to 30,
            // which is above 25, so no encounter. A fraction of 0.20 scales to 20 and continues.
            if (player.method_59922().method_43058() * 100.0 > zone.baseEncounterChancePercent) {
                debug(player, zone, "No encounter: chance");
                return;
            }

            ZoneEncounterEntry encounter = chooseEncounter(player, zone);
            if (encounter == null) {
                debug(player, zone, "No encounter: no eligible entries");
                return;
            }

            class_2338 spawnPos = resolveEncounterSpawnPos(player, zone);
            Double shinyChance = resolveShinyChance(zone, encounter);
            String heldItemId = chooseHeldItem(zone, encounter, player);
            // The entity is created at a spot near the player's facing direction. If adding it to
            // the world fails, nothing is queued.
            PokemonEntity entity = cobblemonCompat.createEncounterEntity(player, encounter, spawnPos, shinyChance, heldItemId);
            if (!player.method_51469().method_8649(entity)) {
                debug(player, zone, "Encounter spawn failed");
                return;
            }

            UUID battleId = UUID.randomUUID();
            // Queued for startPendingBattles two ticks from now. Cooldowns are only applied once
            // the battle actually starts.
            pendingEncounters.put(player.method_5667(), new PendingEncounter(battleId, player.method_5667(), zone.name, entity, tick + 2L));
        } finally {
            state.setLastBlockPos(currentPos);
        }
    }

    /**
     * Sweeps managed battles in zones where running ends the encounter. The values are copied
     * first because cleanupBattle removes from activeEncounters while the loop runs.
     */
    private void stopManagedRunBattles(MinecraftServer server) {
        for (ManagedEncounter encounter : new ArrayList<>(activeEncounters.values())) {
            if (!encounter.runButtonEndsEncounter()) {
                continue;
            }

            PokemonBattle battle = BattleRegistry.getBattle(encounter.battleId());
            // A battle missing from the registry, or one that has ended, is cleaned up without the
            // flee effects.
            if (battle == null) {
                cleanupBattle(encounter.battleId(), false);
                continue;
            }
            if (battle.getEnded()) {
                cleanupBattle(encounter.battleId(), false);
                continue;
            }

            class_3222 player = server.method_3760().method_14602(encounter.playerId());
            // A forfeit response from the player's actor counts as a run request. fledBattles.add
            // makes sure only one path ends the battle.
            if (player == null || !playerRequestedRun(battle, player) || !fledBattles.add(encounter.battleId())) {
                continue;
            }

            battle.end();
            cleanupBattle(encounter.battleId(), true);
        }
    }

    /**
     * Drops managed encounters whose player left or became ineligible, whose entity is gone, or
     * whose battle has ended. This catches any end the attached cleanup handler did not report.
     */
    private void reconcileManagedEncounters(MinecraftServer server) {
        for (ManagedEncounter encounter : new ArrayList<>(activeEncounters.values())) {
            class_3222 player = server.method_3760().method_14602(encounter.playerId());
            if (player == null || !player.method_5805() || player.method_7325()) {
                cleanupBattle(encounter.battleId(), false);
                continue;
            }

            PokemonEntity entity = encounter.entity();
            if (entity == null || entity.method_31481() || !entity.method_5805()) {
                cleanupBattle(encounter.battleId(), false);
                continue;
            }

            PokemonBattle battle = BattleRegistry.getBattle(encounter.battleId());
            if (battle == null || battle.getEnded()) {
                cleanupBattle(encounter.battleId(), false);
            }
        }
    }

    /**
     * Prunes dead entries, groups eligible players by the first SPAWN zone at their position whose
     * spawn conditions they match, and runs per-zone maintenance at that zone's interval. It then
     * applies despawn timers and confinement to every tracked spawn.
     */
    private void maintainSpawnZones(MinecraftServer server, long tick) {
        pruneTrackedSpawnEntities();

        Map<String, ActiveSpawnZone> activeZones = new ConcurrentHashMap<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player == null || !player.method_5805() || player.method_7325()) {
                continue;
            }

            ZoneDefinition zone = activeZone(player, ZoneMode.SPAWN);
            if (zone == null || !ZoneConditionMatcher.matchesSpawnZone(zone, player)) {
                continue;
            }

            String worldScope = ZoneWorldScope.forPlayer(player);
            String zoneKey = ZoneDefinition.scopedNameKey(worldScope, zone.name);
            // Players in the same zone are collected into one ActiveSpawnZone. Its worldScope and
            // zone object come from the first player added.
            activeZones.compute(zoneKey, (ignored, existing) -> {
                if (existing == null) {
                    List<class_3222> players = new ArrayList<>();
                    players.add(player);
                    return new ActiveSpawnZone(zone, worldScope, players);
                }
                existing.players().add(player);
                return existing;
            });
        }

        for (ActiveSpawnZone activeZone : activeZones.values()) {
            String zoneKey = activeZone.zoneKey();
            long interval = Math.max(1, activeZone.zone().encounterCheckIntervalTicks);
            Long lastTick = spawnZoneMaintenanceTicks.get(zoneKey);
            // Example: with an interval of 100 and the last maintenance at 1000, ticks 1001 to
            // 1099 skip this zone and 1100 runs it. A zone with no record runs at once.
            if (lastTick != null && tick - lastTick < interval) {
                continue;
            }

            spawnZoneMaintenanceTicks.put(zoneKey, tick);
            maintainSpawnZone(activeZone);
        }

        // Gets the full set of active keys, including zones skipped above for their interval, so
        // their spawns are not treated as abandoned.
        updateTrackedSpawnEntities(activeZones.keySet(), tick);
        // Forgets maintenance ticks for zones with no eligible players, so a zone that becomes
        // active again is maintained on its first active tick.
        spawnZoneMaintenanceTicks.keySet().removeIf(key -> !activeZones.containsKey(key));
    }

    /**
     * Brings one active zone's population toward spawnMaxActiveCount. It trims any excess, then
     * rolls the chance once and spawns one group of a single rolled species.
     */
    private void maintainSpawnZone(ActiveSpawnZone activeZone) {
        ZoneDefinition zone = activeZone.zone();
        if (zone == null || activeZone.players().isEmpty()) {
            return;
        }

        List<TrackedZoneSpawn> tracked = trackedSpawnEntitiesForZone(activeZone.zoneKey());
        int maxCount = Math.max(0, zone.spawnMaxActiveCount);
        // Excess entries are discarded from the end of the collected list without a poof. The list
        // is then rebuilt so the count below reflects the discards.
        if (tracked.size() > maxCount) {
            for (int index = tracked.size() - 1; index >= maxCount; index--) {
                discardTrackedSpawn(tracked.get(index), false);
            }
            tracked = trackedSpawnEntitiesForZone(activeZone.zoneKey());
        }

        // A cap of zero or less means the zone never spawns. It also ends here when the cap has
        // been reached.
        if (maxCount <= 0 || tracked.size() >= maxCount) {
            return;
        }

        class_3222 referencePlayer = activeZone.players().get(0);
        // The chance is clamped to 0 to 100 and rolled with the first player's random. At 0 the
        // zone never spawns.
        double spawnChance = Math.max(0.0, Math.min(100.0, zone.baseEncounterChancePercent));
        if (spawnChance <= 0.0 || referencePlayer.method_59922().method_43058() * 100.0 > spawnChance) {
            debug(referencePlayer, zone, "Spawn mode: chance");
            return;
        }

        // Strict mode keeps empty rarity buckets in the roll, so a roll landing on a bucket with
        // no eligible entries spawns nothing this cycle.
        ZoneEncounterEntry encounter = chooseEncounter(referencePlayer, zone, true);
        if (encounter == null) {
            debug(referencePlayer, zone, "Spawn mode: rarity roll hit an empty bucket");
            return;
        }

        int groupMin = encounter.effectiveSpawnGroupMin(zone);
        int groupMax = encounter.effectiveSpawnGroupMax(zone);
        // When max is not above min, the group size is groupMax. Otherwise a random value between
        // the two is drawn. A size of 0 or less ends the cycle.
        int groupSize = groupMax <= groupMin
                ? groupMax
                : referencePlayer.method_59922().method_39332(groupMin, groupMax);
        if (groupSize <= 0) {
            return;
        }

        // Example: cap 6 with 4 tracked and a group of 3 gives 2 slots and 6 attempts. Each failed
        // spawn uses up an attempt but not a slot.
        int spawnSlots = Math.min(groupSize, maxCount - tracked.size());
        int attemptsRemaining = Math.max(spawnSlots * 3, 1);
        while (tracked.size() < maxCount && spawnSlots > 0 && attemptsRemaining-- > 0) {
            TrackedZoneSpawn spawned = spawnZonePokemon(activeZone, activeZone.players().get(0), encounter);
            if (spawned == null) {
                continue;
            }

            tracked.add(spawned);
            spawnSlots--;
        }
    }

    /**
     * Picks a position, builds the entity, tags it and adds it to the world. Only after a
     * successful add is it recorded in activeSpawnEntities and the persistence store. Returns null
     * when any step fails.
     */
    private TrackedZoneSpawn spawnZonePokemon(ActiveSpawnZone activeZone, class_3222 referencePlayer, ZoneEncounterEntry encounter) {
        ZoneDefinition zone = activeZone.zone();
        if (zone == null || referencePlayer == null || encounter == null) {
            return null;
        }

        class_2338 spawnPos = resolveSpawnModeSpawnPos(referencePlayer.method_51469(), zone, activeZone.zoneKey(), activeZone.players());
        if (spawnPos == null) {
            debug(referencePlayer, zone, "Spawn mode: no valid spawn position");
            return null;
        }

        Double shinyChance = resolveShinyChance(zone, encounter);
        String heldItemId = chooseHeldItem(zone, encounter, referencePlayer);
        PokemonEntity entity = cobblemonCompat.createZoneSpawnEntity(referencePlayer, encounter, spawnPos, shinyChance, heldItemId);
        // Tags are applied before the entity is added, so the saved entity always carries its zone
        // metadata.
        applyTrackedSpawnMetadata(entity, activeZone.worldScope(), zone.name, zone.runButtonEndsEncounter);
        // The marker has to be in place before the add, because the add fires the spawn event that
        // would otherwise be suppressed inside this SPAWN zone.
        pendingZoneSpawns.add(entity.method_5667());
        if (!referencePlayer.method_51469().method_8649(entity)) {
            pendingZoneSpawns.remove(entity.method_5667());
            debug(referencePlayer, zone, "Spawn mode: entity spawn failed");
            return null;
        }

        TrackedZoneSpawn tracked = new TrackedZoneSpawn(entity.method_5667(), entity, activeZone.worldScope(), zone.name, zone.runButtonEndsEncounter);
        activeSpawnEntities.put(entity.method_5667(), tracked);
        spawnPersistenceStore.upsert(entity.method_5667(), activeZone.worldScope(), zone.name, zone.runButtonEndsEncounter);
        return tracked;
    }

    /**
     * Re-registers tagged spawn-zone entities found in loaded worlds but missing from
     * activeSpawnEntities. Metadata comes from their tags, or from the persistence store when the
     * tags yield nothing. Entities whose zone cannot be resolved are discarded.
     */
    private void rehydrateTrackedSpawnEntities(MinecraftServer server) {
        if (server == null) {
            return;
        }

        Set<UUID> seen = new HashSet<>();
        String currentWorldScope = ZoneWorldScope.forServer(server);
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (!(entity instanceof PokemonEntity pokemon) || !pokemon.method_5805() || pokemon.method_31481() || !pokemon.method_5752().contains(ZONE_SPAWN_TAG)) {
                    continue;
                }

                UUID entityId = pokemon.method_5667();
                // Every live tagged entity is recorded as seen, including already-tracked ones,
                // for the removal at the end.
                seen.add(entityId);
                if (activeSpawnEntities.containsKey(entityId)) {
                    continue;
                }

                TrackedSpawnMetadata metadata = readTrackedSpawnMetadata(pokemon);
                if (metadata == null) {
                    // Used only when readTrackedSpawnMetadata returned null, meaning none of the
                    // three metadata tags were usable.
                    SpawnZonePersistenceStore.StoredTrackedSpawn persisted = spawnPersistenceStore.get(entityId);
                    if (persisted != null) {
                        metadata = new TrackedSpawnMetadata(
                                persisted.worldScope(),
                                persisted.zoneName(),
                                persisted.runButtonEndsEncounter()
                        );
                    }
                }

                ZoneDefinition zone = resolveTrackedSpawnZone(world, currentWorldScope, pokemon, metadata);
                if (zone == null) {
                    // No enabled SPAWN zone matches by name or position, so the entity is released
                    // and discarded and its stored record removed.
                    discardOrphanedTrackedSpawn(pokemon);
                    continue;
                }

                // A blank stored scope falls back to the resolved zone's own scope. The tags and
                // store are rewritten so both agree with what is now tracked.
                String resolvedWorldScope = metadata != null && metadata.worldScope() != null && !metadata.worldScope().isBlank()
                        ? metadata.worldScope()
                        : zone.worldScope;
                boolean runButtonEndsEncounter = metadata != null ? metadata.runButtonEndsEncounter() : zone.runButtonEndsEncounter;
                applyTrackedSpawnMetadata(pokemon, resolvedWorldScope, zone.name, runButtonEndsEncounter);
                spawnPersistenceStore.upsert(entityId, resolvedWorldScope, zone.name, runButtonEndsEncounter);
                activeSpawnEntities.put(entityId, new TrackedZoneSpawn(entityId, pokemon, resolvedWorldScope, zone.name, runButtonEndsEncounter));
            }
        }

        // Entries for entities not found in any world are dropped from tracking only. Their
        // persistence records stay, so they can be picked up again when they load.
        activeSpawnEntities.entrySet().removeIf(entry -> !seen.contains(entry.getKey()));
    }

    /**
     * Looks up the zone by stored name first, then by the entity's position. A blank stored scope
     * means the current server scope in both lookups.
     */
    private ZoneDefinition resolveTrackedSpawnZone(class_3218 world, String currentWorldScope, PokemonEntity entity, TrackedSpawnMetadata metadata) {
        if (world == null || entity == null) {
            return null;
        }

        if (metadata != null && metadata.zoneName() != null && !metadata.zoneName().isBlank()) {
            String lookupScope = metadata.worldScope() != null && !metadata.worldScope().isBlank()
                    ? metadata.worldScope()
                    : currentWorldScope;
            ZoneDefinition direct = mod.getRepository().findZone(lookupScope, metadata.zoneName()).orElse(null);
            // A name match only counts when the zone is enabled, is in SPAWN mode and has a
            // dimension equal to this world's key string. A renamed or moved zone falls through to
            // the position lookup.
            if (direct != null
                    && direct.enabled
                    && direct.mode == ZoneMode.SPAWN
                    && Objects.equals(direct.dimension, world.method_27983().method_29177().toString())) {
                return direct;
            }
        }

        String fallbackScope = metadata != null && metadata.worldScope() != null && !metadata.worldScope().isBlank()
                ? metadata.worldScope()
                : currentWorldScope;
        // Returns the first enabled SPAWN zone covering the entity's block, or null when none
        // does.
        return mod.getRepository().findZonesAt(fallbackScope, world.method_27983(), entity.method_24515()).stream()
                .filter(zone -> zone != null && zone.enabled && zone.mode == ZoneMode.SPAWN)
                .findFirst()
                .orElse(null);
    }

    private void discardOrphanedTrackedSpawn(PokemonEntity entity) {
        // Entities that are null or already removed are skipped, and their persistence record is
        // left in place.
        if (entity == null || entity.method_31481()) {
            return;
        }
        spawnPersistenceStore.remove(entity.method_5667());
        cobblemonCompat.releaseEncounterEntity(entity);
        entity.method_31472();
    }

    private void applyTrackedSpawnMetadata(PokemonEntity entity, String worldScope, String zoneName, boolean runButtonEndsEncounter) {
        if (entity == null) {
            return;
        }

        // Old scope, name and runpoof tags are removed first. Otherwise a re-apply would leave
        // several of each, and the reader keeps whichever it visits last.
        clearTrackedSpawnMetadata(entity);
        entity.method_5780(ZONE_SPAWN_TAG);
        entity.method_5780(ZONE_SPAWN_SCOPE_PREFIX + encodeTrackedSpawnTagValue(worldScope));
        entity.method_5780(ZONE_SPAWN_NAME_PREFIX + encodeTrackedSpawnTagValue(zoneName));
        entity.method_5780(runButtonEndsEncounter ? ZONE_SPAWN_RUNPOOF_TRUE : ZONE_SPAWN_RUNPOOF_FALSE);
    }

    private void clearTrackedSpawnMetadata(PokemonEntity entity) {
        if (entity == null) {
            return;
        }

        // The tag list is collected before any removal so the collection is not changed while it
        // is being streamed. ZONE_SPAWN_TAG itself is kept.
        List<String> tagsToRemove = entity.method_5752().stream()
                .filter(candidate -> candidate != null && (
                        candidate.startsWith(ZONE_SPAWN_SCOPE_PREFIX)
                                || candidate.startsWith(ZONE_SPAWN_NAME_PREFIX)
                                || ZONE_SPAWN_RUNPOOF_TRUE.equals(candidate)
                                || ZONE_SPAWN_RUNPOOF_FALSE.equals(candidate)
                ))
                .toList();
        for (String tag : tagsToRemove) {
            // A failing removal is ignored so the remaining tags are still attempted.
            try {
                entity.method_5738(tag);
            } catch (Throwable ignored) {
            }
        }
    }

    private TrackedSpawnMetadata readTrackedSpawnMetadata(PokemonEntity entity) {
        if (entity == null) {
            return null;
        }

        String encodedWorldScope = null;
        String encodedZoneName = null;
        Boolean runButtonEndsEncounter = null;
        // If duplicates exist, the last matching tag seen wins for each field.
        for (String tag : entity.method_5752()) {
            if (tag == null) {
                continue;
            }
            if (tag.startsWith(ZONE_SPAWN_SCOPE_PREFIX)) {
                encodedWorldScope = tag.substring(ZONE_SPAWN_SCOPE_PREFIX.length());
                continue;
            }
            if (tag.startsWith(ZONE_SPAWN_NAME_PREFIX)) {
                encodedZoneName = tag.substring(ZONE_SPAWN_NAME_PREFIX.length());
                continue;
            }
            if (ZONE_SPAWN_RUNPOOF_TRUE.equals(tag)) {
                runButtonEndsEncounter = true;
                continue;
            }
            if (ZONE_SPAWN_RUNPOOF_FALSE.equals(tag)) {
                runButtonEndsEncounter = false;
            }
        }

        String worldScope = decodeTrackedSpawnTagValue(encodedWorldScope);
        String zoneName = decodeTrackedSpawnTagValue(encodedZoneName);
        // Null is returned only when all three fields are missing or blank. A missing runpoof tag
        // with a name present reads as false.
        if ((worldScope == null || worldScope.isBlank())
                && (zoneName == null || zoneName.isBlank())
                && runButtonEndsEncounter == null) {
            return null;
        }

        return new TrackedSpawnMetadata(worldScope == null ? "" : worldScope, zoneName == null ? "" : zoneName, runButtonEndsEncounter != null && runButtonEndsEncounter);
    }

    /**
     * URL-safe Base64 without padding keeps arbitrary scope and zone names in a tag-friendly
     * alphabet. Example: "ab" encodes to "YWI". Null is encoded as empty.
     */
    private String encodeTrackedSpawnTagValue(String value) {
        String safeValue = value == null ? "" : value;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(safeValue.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Missing, blank or malformed values decode to an empty string rather than failing.
     */
    private String decodeTrackedSpawnTagValue(String encoded) {
        if (encoded == null || encoded.isBlank()) {
            return "";
        }
        try {
            return new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            return "";
        }
    }

    /**
     * Searches square rings around each player, from the zone's minimum to its maximum spawn
     * distance. It then tries 48 random columns inside the zone bounds, and finally the block
     * above the first player clamped into the zone. Returns null when every option fails.
     */
    private class_2338 resolveSpawnModeSpawnPos(class_3218 world, ZoneDefinition zone, String zoneKey, List<class_3222> players) {
        int minDistance = Math.max(0, zone.spawnMinDistanceBlocks);
        // The maximum is raised to the minimum when configured lower, so the ring loop always runs
        // at least once.
        int maxDistance = Math.max(minDistance, zone.spawnMaxDistanceBlocks);
        for (class_3222 player : players) {
            int playerX = player.method_31477();
            int playerZ = player.method_31479();
            for (int radius = minDistance; radius <= maxDistance; radius++) {
                // Radius 0 tests only the player's own column, without clamping it.
                if (radius == 0) {
                    class_2338 candidate = findSpawnCandidate(world, zone, zoneKey, playerX, playerZ, players);
                    if (candidate != null) {
                        return candidate;
                    }
                    continue;
                }

                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        // Only cells on the ring's edge are tested. Example: radius 2 spans dx and
                        // dz from -2 to 2, and the 16 cells with a largest offset of exactly 2 are
                        // kept while the 9 inner cells are skipped. Clamping can map several cells
                        // onto the same zone edge column.
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                            continue;
                        }
                        int x = clamp(playerX + dx, zone.minX(), zone.maxX());
                        int z = clamp(playerZ + dz, zone.minZ(), zone.maxZ());
                        class_2338 candidate = findSpawnCandidate(world, zone, zoneKey, x, z, players);
                        if (candidate != null) {
                            return candidate;
                        }
                    }
                }
            }
        }

        // Random columns use the world's own random across the full zone box. Each one still has
        // to pass the distance and crowding rules in isValidSpawnCandidate.
        for (int attempt = 0; attempt < 48; attempt++) {
            int x = world.field_9229.method_39332(zone.minX(), zone.maxX());
            int z = world.field_9229.method_39332(zone.minZ(), zone.maxZ());
            class_2338 candidate = findSpawnCandidate(world, zone, zoneKey, x, z, players);
            if (candidate != null) {
                return candidate;
            }
        }

        if (!players.isEmpty()) {
            class_2338 fallback = clampToZone(players.get(0).method_24515(), zone).method_10084();
            // The fallback also has to pass canSpawnAt and the candidate rules, so it can still
            // yield null.
            if (canSpawnAt(world, fallback) && isValidSpawnCandidate(world, zone, zoneKey, fallback, players)) {
                return fallback;
            }
        }
        return null;
    }

    /**
     * Probes one column: first the reported top Y and up to two blocks either side of it, then
     * every Y from that top down to the zone floor. Each candidate needs its support block inside
     * the zone, a matching spawn block, room to stand and a valid distance.
     */
    private class_2338 findSpawnCandidate(class_3218 world, ZoneDefinition zone, String zoneKey, int x, int z, List<class_3222> players) {
        int startY = zone.maxY();
        try {
            // The world's top-Y lookup is capped at the zone's maxY. If it throws, the search
            // starts at maxY instead.
            startY = Math.min(zone.maxY(), world.method_8624(class_2902.class_2903.field_13203, x, z));
        } catch (Throwable ignored) {
        }

        // Order of preference: exact top, one below, one above, two below, two above. Heights
        // outside the zone's Y range are skipped.
        int[] preferredHeights = {startY, startY - 1, startY + 1, startY - 2, startY + 2};
        for (int y : preferredHeights) {
            if (y < zone.minY() || y > zone.maxY()) {
                continue;
            }

            class_2338 candidate = new class_2338(x, y, z);
            class_2338 support = candidate.method_10074();
            // The support block is the one below the candidate. A candidate on the zone floor has
            // its support outside the zone and is skipped.
            if (support.method_10264() < zone.minY()) {
                continue;
            }
            if (!zone.matchesSpawnBlock(world, candidate, support)) {
                continue;
            }
            if (!canSpawnAt(world, candidate)) {
                continue;
            }
            if (!isValidSpawnCandidate(world, zone, zoneKey, candidate, players)) {
                continue;
            }
            return candidate;
        }

        // The downward scan repeats the same tests, from startY down to minY, for terrain where
        // the top-Y guess was off by more than two.
        for (int y = startY; y >= zone.minY(); y--) {
            class_2338 candidate = new class_2338(x, y, z);
            class_2338 support = candidate.method_10074();
            if (support.method_10264() < zone.minY()) {
                continue;
            }
            if (!zone.matchesSpawnBlock(world, candidate, support)) {
                continue;
            }
            if (!canSpawnAt(world, candidate)) {
                continue;
            }
            if (!isValidSpawnCandidate(world, zone, zoneKey, candidate, players)) {
                continue;
            }
            return candidate;
        }
        return null;
    }

    /**
     * A candidate must be inside the zone and have its nearest player within the spawn distance
     * band. It must also not be within about two blocks of another live spawn from the same zone.
     */
    private boolean isValidSpawnCandidate(class_3218 world, ZoneDefinition zone, String zoneKey, class_2338 pos, List<class_3222> players) {
        if (pos == null || !zone.contains(world.method_27983(), pos)) {
            return false;
        }

        double nearestPlayerDistanceSq = Double.MAX_VALUE;
        for (class_3222 player : players) {
            if (player == null) {
                continue;
            }
            nearestPlayerDistanceSq = Math.min(nearestPlayerDistanceSq, player.method_24515().method_10262(pos));
        }
        // With no non-null players, the nearest distance stays at its sentinel and the candidate
        // is rejected.
        if (nearestPlayerDistanceSq == Double.MAX_VALUE) {
            return false;
        }

        // Squared distances avoid a square root. Example: min 4 and max 12 accept a nearest-player
        // squared distance from 16 to 144.
        double minDistanceSq = square(Math.max(0, zone.spawnMinDistanceBlocks));
        double maxDistanceSq = square(Math.max(zone.spawnMinDistanceBlocks, zone.spawnMaxDistanceBlocks));
        if (nearestPlayerDistanceSq < minDistanceSq || nearestPlayerDistanceSq > maxDistanceSq) {
            return false;
        }

        for (TrackedZoneSpawn tracked : trackedSpawnEntitiesForZone(zoneKey)) {
            PokemonEntity entity = tracked.entity();
            // A squared distance under 4.0 means closer than two blocks to an existing spawn,
            // which stops spawns from stacking on one block.
            if (entity != null && entity.method_5805() && !entity.method_31481() && entity.method_24515().method_10262(pos) < 4.0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops tracked entries whose entity is null or fails the live-entity checks.
     */
    private void pruneTrackedSpawnEntities() {
        activeSpawnEntities.entrySet().removeIf(entry -> {
            TrackedZoneSpawn tracked = entry.getValue();
            PokemonEntity entity = tracked == null ? null : tracked.entity();
            return entity == null || entity.method_31481() || !entity.method_5805();
        });

        // A marker is cleared once its entity is tracked or is held by a pending encounter.
        // Otherwise it stays until the spawn event consumes it.
        pendingZoneSpawns.removeIf(uuid -> activeSpawnEntities.containsKey(uuid)
                || pendingEncounters.values().stream().anyMatch(encounter -> encounter.entity() != null && uuid.equals(encounter.entity().method_5667())));
    }

    /**
     * Applies per-spawn lifecycle each tick. Spawns from zones that are gone, disabled or no
     * longer SPAWN are discarded. Spawns in zones without players get a despawn timer. Confinement
     * is enforced when the zone forbids leaving.
     */
    private void updateTrackedSpawnEntities(Set<String> activeZoneKeys, long tick) {
        // The values are copied because discardTrackedSpawn removes from activeSpawnEntities
        // during the loop.
        for (TrackedZoneSpawn tracked : new ArrayList<>(activeSpawnEntities.values())) {
            ZoneDefinition zone = mod.getRepository().findZone(tracked.worldScope(), tracked.zoneName()).orElse(null);
            if (zone == null || !zone.enabled || zone.mode != ZoneMode.SPAWN) {
                discardTrackedSpawn(tracked, false);
                continue;
            }

            if (activeZoneKeys.contains(tracked.zoneKey())) {
                // A player being back in the zone cancels any scheduled despawn.
                tracked.clearPendingDespawn();
            } else {
                // Seconds become ticks at 20 per second. Example: 30 seconds is 600 ticks; a zone
                // that empties at tick 1000 has its spawns discarded on the first update at or
                // after tick 1600. A value of 0 discards at once.
                long lingerTicks = Math.max(0L, zone.spawnNoPlayersDespawnSeconds) * 20L;
                if (lingerTicks <= 0L) {
                    discardTrackedSpawn(tracked, false);
                    continue;
                }
                if (!tracked.hasPendingDespawn()) {
                    tracked.scheduleDespawn(tick + lingerTicks);
                } else if (tick >= tracked.pendingDespawnTick()) {
                    discardTrackedSpawn(tracked, false);
                    continue;
                }
            }

            if (!zone.spawnAllowLeavingZone) {
                keepTrackedSpawnInsideZone(tracked, zone);
            }
        }
    }

    /**
     * Collects the tracked spawns of one scoped zone key whose entity passes the live-entity
     * checks. The result is a fresh list that callers may add to.
     */
    private List<TrackedZoneSpawn> trackedSpawnEntitiesForZone(String zoneKey) {
        List<TrackedZoneSpawn> tracked = new ArrayList<>();
        for (TrackedZoneSpawn value : activeSpawnEntities.values()) {
            if (value == null || !Objects.equals(zoneKey, value.zoneKey())) {
                continue;
            }
            PokemonEntity entity = value.entity();
            if (entity != null && entity.method_5805() && !entity.method_31481()) {
                tracked.add(value);
            }
        }
        return tracked;
    }

    private void discardTrackedSpawn(TrackedZoneSpawn tracked, boolean poof) {
        if (tracked == null) {
            return;
        }

        // Tracking and the stored record are removed before the entity checks, so even an entity
        // that is already gone stops being tracked.
        activeSpawnEntities.remove(tracked.entityId());
        spawnPersistenceStore.remove(tracked.entityId());
        PokemonEntity entity = tracked.entity();
        if (entity == null || entity.method_31481()) {
            return;
        }

        // The poof particles are shown only when requested and the entity is in a server world.
        if (poof && entity.method_37908() instanceof class_3218 world) {
            world.method_14199(
                    class_2398.field_11203,
                    entity.method_23317(),
                    entity.method_23318() + 0.6,
                    entity.method_23321(),
                    10,
                    0.2,
                    0.3,
                    0.2,
                    0.01
            );
        }
        // The entity is released through the compat layer before it is discarded.
        cobblemonCompat.releaseEncounterEntity(entity);
        entity.method_31472();
    }

    /**
     * Starts battles for pending encounters whose readyTick has passed. A snapshot is iterated
     * because entries are removed during the loop.
     */
    private void startPendingBattles(MinecraftServer server, long tick) {
        List<PendingEncounter> pending = new ArrayList<>(pendingEncounters.values());
        for (PendingEncounter encounter : pending) {
            // The two-argument remove succeeds only if this exact pending entry is still mapped to
            // the player, so a replaced or already-consumed entry is never started twice.
            if (tick < encounter.readyTick() || !pendingEncounters.remove(encounter.playerId(), encounter)) {
                continue;
            }

            class_3222 player = server.method_3760().method_14602(encounter.playerId());
            // The entity is discarded when the player has left, is ineligible or the zone is gone
            // or disabled. The zone is looked up by name in the player's current scope.
            if (player == null || !player.method_5805() || player.method_7325()) {
                discardEntity(encounter.entity());
                continue;
            }

            ZoneDefinition zone = mod.getRepository().findZone(ZoneWorldScope.forPlayer(player), encounter.zoneName()).orElse(null);
            if (zone == null || !zone.enabled) {
                discardEntity(encounter.entity());
                continue;
            }

            PokemonEntity entity = encounter.entity();
            // An entity that is already dead or removed is dropped without further cleanup.
            if (entity == null || !entity.method_5805() || entity.method_31481()) {
                continue;
            }

            if (cobblemonCompat.isPlayerInBattle(player)) {
                discardEntity(entity);
                continue;
            }

            // The battle is started with the id reserved when the encounter was queued. A null
            // battle means the start failed, so the entity is discarded and the error is shown in
            // debug output.
            BattleStartResult result = cobblemonCompat.startEncounterBattle(player, entity, encounter.battleId());
            PokemonBattle battle = cobblemonCompat.battleFromResult(result);
            if (battle == null) {
                discardEntity(entity);
                debug(player, zone, "Battle start failed: " + cobblemonCompat.describeStartError(result));
                continue;
            }

            // Cooldowns and the active battle id are recorded only after a successful start. A
            // failed start leaves the player free to roll again on the next check.
            PlayerZoneState state = playerStates.computeIfAbsent(player.method_5667(), ignored -> new PlayerZoneState());
            state.setActiveBattleId(battle.getBattleId());
            applyZoneCooldowns(state, zone, tick);
            activeEncounters.put(battle.getBattleId(), new ManagedEncounter(battle.getBattleId(), player.method_5667(), zone.name, entity, zone.runButtonEndsEncounter));
            CobbleZonesNetworking.sendManagedBattleState(player, battle.getBattleId().toString(), zone.runButtonEndsEncounter);

            // The handler cleans up without flee effects when the battle ends. cleanupBattle's
            // removal from activeEncounters keeps this from repeating work done by other paths.
            cobblemonCompat.attachCleanupHandler(battle, endedBattle -> cleanupBattle(endedBattle.getBattleId(), false));
            playEncounterFeedback(player, zone, entity);
        }
    }

    private ZoneEncounterEntry chooseEncounter(class_3222 player, ZoneDefinition zone) {
        return chooseEncounter(player, zone, false);
    }

    /**
     * Picks a rarity bucket by weight, then a uniformly random entry within it. Buckets without a
     * name or with a weight of 0 or less are ignored. With no usable buckets, it picks uniformly
     * across all eligible entries.
     */
    private ZoneEncounterEntry chooseEncounter(class_3222 player, ZoneDefinition zone, boolean strictRarityWeights) {
        List<ZoneEncounterEntry> eligible = zone.eligibleEncounters(player);
        if (eligible.isEmpty()) {
            return null;
        }

        List<NamedWeightedGroup> groups = new ArrayList<>();
        for (ZoneRarityCategory rarity : zone.rarities) {
            if (rarity == null || rarity.name == null || rarity.name.isBlank() || rarity.weight <= 0) {
                continue;
            }
            // Entries in a bucket are sorted by species so the index picked from a given roll does
            // not depend on the order of the eligible list.
            List<ZoneEncounterEntry> entries = eligible.stream()
                    .filter(entry -> rarity.name.equalsIgnoreCase(entry.rarityCategory))
                    .sorted(Comparator.comparing(entry -> entry.species))
                    .toList();
            // In non-strict mode empty buckets are dropped, so the roll always lands on a bucket
            // that has entries.
            if (!strictRarityWeights && entries.isEmpty()) {
                continue;
            }
            groups.add(new NamedWeightedGroup(rarity.name, rarity.weight, entries));
        }

        if (groups.isEmpty()) {
            return eligible.get(player.method_59922().method_43048(eligible.size()));
        }

        // Example: buckets common 70 and rare 30 give a total of 100. A fraction of 0.80 rolls 80,
        // which passes common's cursor of 70 and lands in rare's cursor of 100.
        double totalWeight = groups.stream().mapToDouble(NamedWeightedGroup::weight).sum();
        double roll = player.method_59922().method_43058() * totalWeight;
        double cursor = 0.0;
        for (NamedWeightedGroup group : groups) {
            cursor += group.weight();
            if (roll <= cursor) {
                if (group.entries().isEmpty()) {
                    return null;
                }
                return group.entries().get(player.method_59922().method_43048(group.entries().size()));
            }
        }

        // Reached only if rounding leaves the roll above the final cursor. It then returns the
        // first entry of the last bucket, or null if that bucket is empty.
        NamedWeightedGroup lastGroup = groups.get(groups.size() - 1);
        if (lastGroup.entries().isEmpty()) {
            return null;
        }
        return lastGroup.entries().get(0);
    }

    private FishingOutcome chooseFishingOutcome(class_3222 player, ZoneDefinition zone, boolean preferPokemon) {
        if (zone == null) {
            return null;
        }
        return chooseAnyFishingOutcome(player, zone);
    }

    /**
     * Builds one weighted list that mixes eligible Pokémon and loot. When any rarity bucket has
     * entries, only bucketed entries count. Otherwise Pokémon weigh 1 each and loot weighs its
     * chancePercent.
     */
    private FishingOutcome chooseAnyFishingOutcome(class_3222 player, ZoneDefinition zone) {
        if (zone == null) {
            return null;
        }

        List<ZoneEncounterEntry> eligiblePokemon = zone.eligibleEncounters(player);
        List<ZoneFishingLootEntry> eligibleLoot = eligibleFishingLoot(player, zone);
        if (eligiblePokemon.isEmpty() && eligibleLoot.isEmpty()) {
            return null;
        }

        List<WeightedFishingOutcome> weightedOutcomes = new ArrayList<>();
        boolean grouped = false;
        for (ZoneRarityCategory rarity : zone.rarities) {
            if (rarity == null || rarity.name == null || rarity.name.isBlank() || rarity.weight <= 0) {
                continue;
            }

            List<ZoneEncounterEntry> pokemonInRarity = eligiblePokemon.stream()
                    .filter(entry -> rarity.name.equalsIgnoreCase(entry.rarityCategory))
                    .toList();
            List<ZoneFishingLootEntry> lootInRarity = eligibleLoot.stream()
                    .filter(entry -> rarity.name.equalsIgnoreCase(entry.rarityCategory))
                    .toList();
            // A rarity whose bucket has no Pokémon and no loot is skipped and adds no weight.
            int totalEntries = pokemonInRarity.size() + lootInRarity.size();
            if (totalEntries <= 0) {
                continue;
            }

            grouped = true;
            // The bucket's weight is split evenly across everything in it. Example: rare with
            // weight 30 holding two Pokémon and one loot entry gives each outcome 10.
            double perEntryWeight = rarity.weight / totalEntries;
            for (ZoneEncounterEntry encounter : pokemonInRarity) {
                weightedOutcomes.add(new WeightedFishingOutcome(perEntryWeight, new FishingOutcome(encounter, null)));
            }
            for (ZoneFishingLootEntry loot : lootInRarity) {
                // Each loot outcome has its item count rolled now, while the list is built, not
                // after it is chosen.
                weightedOutcomes.add(new WeightedFishingOutcome(perEntryWeight, new FishingOutcome(null, chooseFishingLootSelection(player, loot))));
            }
        }

        // Without any bucket match, loot weighs at least 1. Example: a loot entry at 25 beside
        // three Pokémon at 1 each is picked 25 times out of 28.
        if (!grouped) {
            for (ZoneEncounterEntry encounter : eligiblePokemon) {
                weightedOutcomes.add(new WeightedFishingOutcome(1.0, new FishingOutcome(encounter, null)));
            }
            for (ZoneFishingLootEntry loot : eligibleLoot) {
                weightedOutcomes.add(new WeightedFishingOutcome(Math.max(1.0, loot.chancePercent), new FishingOutcome(null, chooseFishingLootSelection(player, loot))));
            }
        }

        return rollFishingOutcome(player, weightedOutcomes);
    }

    /**
     * Cumulative weighted roll. Returns null for an empty list or a total weight of 0 or less.
     */
    private FishingOutcome rollFishingOutcome(class_3222 player, List<WeightedFishingOutcome> weightedOutcomes) {
        if (weightedOutcomes == null || weightedOutcomes.isEmpty()) {
            return null;
        }

        double totalWeight = weightedOutcomes.stream().mapToDouble(WeightedFishingOutcome::weight).sum();
        if (totalWeight <= 0) {
            return null;
        }

        double roll = player.method_59922().method_43058() * totalWeight;
        double cursor = 0.0;
        for (WeightedFishingOutcome weighted : weightedOutcomes) {
            cursor += weighted.weight();
            if (roll <= cursor) {
                return weighted.outcome();
            }
        }
        // Reached only when rounding leaves the roll above the final cursor. It then returns the
        // last outcome.
        return weightedOutcomes.get(weightedOutcomes.size() - 1).outcome();
    }

    private void addWeightedPokemonFishingOutcomes(List<WeightedFishingOutcome> weightedOutcomes, class_3222 player, ZoneDefinition zone) {
        if (weightedOutcomes == null) {
            return;
        }

        List<ZoneEncounterEntry> eligible = zone.eligibleEncounters(player);
        if (eligible.isEmpty()) {
            return;
        }

        List<WeightedGroup> groups = new ArrayList<>();
        for (ZoneRarityCategory rarity : zone.rarities) {
            if (rarity == null || rarity.name == null || rarity.name.isBlank() || rarity.weight <= 0) {
                continue;
            }
            List<ZoneEncounterEntry> entries = eligible.stream()
                    .filter(entry -> rarity.name.equalsIgnoreCase(entry.rarityCategory))
                    .toList();
            if (!entries.isEmpty()) {
                groups.add(new WeightedGroup(rarity.weight, entries));
            }
        }

        if (groups.isEmpty()) {
            for (ZoneEncounterEntry encounter : eligible) {
                weightedOutcomes.add(new WeightedFishingOutcome(1.0, new FishingOutcome(encounter, null)));
            }
            return;
        }

        for (WeightedGroup group : groups) {
            double perEncounterWeight = group.weight() / group.entries().size();
            for (ZoneEncounterEntry encounter : group.entries()) {
                weightedOutcomes.add(new WeightedFishingOutcome(perEncounterWeight, new FishingOutcome(encounter, null)));
            }
        }
    }

    private void addWeightedItemFishingOutcomes(List<WeightedFishingOutcome> weightedOutcomes, class_3222 player, ZoneDefinition zone) {
        if (weightedOutcomes == null || zone == null) {
            return;
        }

        List<ZoneFishingLootEntry> eligibleLoot = eligibleFishingLoot(player, zone);
        if (eligibleLoot.isEmpty()) {
            return;
        }

        boolean grouped = false;
        for (ZoneRarityCategory rarity : zone.rarities) {
            if (rarity == null || rarity.name == null || rarity.name.isBlank() || rarity.weight <= 0) {
                continue;
            }

            List<ZoneFishingLootEntry> entries = eligibleLoot.stream()
                    .filter(lootEntry -> rarity.name.equalsIgnoreCase(lootEntry.rarityCategory))
                    .toList();
            if (entries.isEmpty()) {
                continue;
            }

            grouped = true;
            double perEntryWeight = rarity.weight / entries.size();
            for (ZoneFishingLootEntry entry : entries) {
                weightedOutcomes.add(new WeightedFishingOutcome(perEntryWeight, new FishingOutcome(null, chooseFishingLootSelection(player, entry))));
            }
        }

        if (!grouped) {
            for (ZoneFishingLootEntry entry : eligibleLoot) {
                weightedOutcomes.add(new WeightedFishingOutcome(Math.max(1.0, entry.chancePercent), new FishingOutcome(null, chooseFishingLootSelection(player, entry))));
            }
        }
    }

    /**
     * Keeps loot entries that are enabled, have an item id that parses, and match the time and
     * weather at the player's block. The player's block is used, not the bobber position.
     */
    private List<ZoneFishingLootEntry> eligibleFishingLoot(class_3222 player, ZoneDefinition zone) {
        if (zone == null || zone.fishingLoot == null || zone.fishingLoot.isEmpty()) {
            return List.of();
        }

        List<ZoneFishingLootEntry> eligible = new ArrayList<>();
        class_2338 pos = player.method_24515();
        class_3218 world = player.method_51469();
        for (ZoneFishingLootEntry entry : zone.fishingLoot) {
            if (entry == null || !entry.enabled) {
                continue;
            }
            String normalizedItem = normalizeItemId(entry.itemId);
            if (normalizedItem.isBlank()) {
                continue;
            }
            if (!entry.matchesTime(world)) {
                continue;
            }
            if (!entry.matchesWeather(world, pos)) {
                continue;
            }
            eligible.add(entry);
        }
        return eligible;
    }

    private ZoneFishingLootSelection chooseFishingLootSelection(class_3222 player, ZoneFishingLootEntry loot) {
        // Min and max are normalized even when swapped, and min is at least 1. Example: minCount 5
        // and maxCount 2 give min 2 and max 5, and a random count between them is passed through
        // the entry's clampCount.
        int min = Math.max(1, Math.min(loot.minCount, loot.maxCount));
        int max = Math.max(min, Math.max(loot.minCount, loot.maxCount));
        int count = min >= max ? min : player.method_59922().method_39332(min, max);
        return new ZoneFishingLootSelection(normalizeItemId(loot.itemId), loot.clampCount(count));
    }

    /**
     * Checks whether any of the player's actors has a forfeit response queued.
     * stopManagedRunBattles uses this as the run request.
     */
    private boolean playerRequestedRun(PokemonBattle battle, class_3222 player) {
        for (BattleActor actor : battle.getActors()) {
            if (!actor.isForPlayer(player)) {
                continue;
            }
            for (Object response : actor.getResponses()) {
                if (response instanceof ForfeitActionResponse) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<PokemonEntity> battlePokemonEntities(PokemonBattle battle) {
        List<PokemonEntity> entities = new ArrayList<>();
        if (battle == null) {
            return entities;
        }

        for (BattleActor actor : battle.getActors()) {
            try {
                // getEntity is looked up by name on each actor's runtime class. Actors without it,
                // or whose call fails, are skipped, and only PokemonEntity results are kept.
                Object entity = actor.getClass().getMethod("getEntity").invoke(actor);
                if (entity instanceof PokemonEntity pokemonEntity) {
                    entities.add(pokemonEntity);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return entities;
    }

    /**
     * The encounter's own held-item list wins when it is non-empty. Otherwise the zone's global
     * list is used. An empty result means no held item.
     */
    private String chooseHeldItem(ZoneDefinition zone, ZoneEncounterEntry encounter, class_3222 player) {
        List<HeldItemOption> pool = encounter != null && encounter.heldItems != null && !encounter.heldItems.isEmpty()
                ? encounter.heldItems
                : zone.globalHeldItems;

        if (pool == null || pool.isEmpty()) {
            return "";
        }

        return rollHeldItem(pool, player);
    }

    /**
     * A positive zone-level chance overrides the encounter's own chance. Null means neither is set
     * above 0, leaving the shiny chance to the compat layer's default.
     */
    private Double resolveShinyChance(ZoneDefinition zone, ZoneEncounterEntry encounter) {
        Double zoneChance = zone == null ? null : zone.shinyChancePercent;
        if (zoneChance != null && zoneChance > 0.0) {
            return zoneChance;
        }

        double encounterChance = encounter == null ? 0.0 : encounter.shinyChancePercent;
        if (encounterChance > 0.0) {
            return encounterChance;
        }
        return null;
    }

    /**
     * Options without an id, with a chance of 0 or less, or with an unparsable id are dropped. The
     * ids that are kept are normalized.
     */
    private String rollHeldItem(List<HeldItemOption> options, class_3222 player) {
        if (options == null || options.isEmpty()) {
            return "";
        }

        double totalChance = 0.0;
        List<HeldItemOption> valid = new ArrayList<>();
        for (HeldItemOption option : options) {
            if (option == null || option.itemId == null || option.itemId.isBlank() || option.chancePercent <= 0) {
                continue;
            }
            String normalizedId = normalizeItemId(option.itemId);
            if (normalizedId.isBlank()) {
                continue;
            }
            valid.add(new HeldItemOption(normalizedId, option.chancePercent));
            totalChance += option.chancePercent;
        }

        if (valid.isEmpty() || totalChance <= 0) {
            return "";
        }

        // Chances are percentages inside a window of at least 100, so any shortfall means no item.
        // Example: 20 and 30 give 50. Rolls under 20 pick the first, 20 to under 50 the second,
        // and 50 to 100 return empty. Above 100 in total, the window grows and an item is always
        // picked.
        double rollWindow = Math.max(100.0, totalChance);
        double roll = player.method_59922().method_43058() * rollWindow;
        double cursor = 0.0;
        for (HeldItemOption option : valid) {
            cursor += option.chancePercent;
            if (roll < cursor) {
                return option.itemId;
            }
        }

        return "";
    }

    /**
     * The id is trimmed and lower-cased before it is parsed. A null parse result becomes empty,
     * which callers treat as invalid.
     */
    private String normalizeItemId(String itemId) {
        if (itemId == null || itemId.isBlank()) {
            return "";
        }

        class_2960 identifier = class_2960.method_12829(itemId.trim().toLowerCase());
        return identifier == null ? "" : identifier.toString();
    }

    private ZoneDefinition activeZone(class_3222 player, ZoneMode mode) {
        return activeZone(player, player.method_24515(), mode);
    }

    /**
     * Returns the first zone of the given mode at a position, using the player's scope and world.
     * The position may differ from the player's, as with the fishing bobber.
     */
    private ZoneDefinition activeZone(class_3222 player, class_2338 pos, ZoneMode mode) {
        String worldScope = ZoneWorldScope.forPlayer(player);
        return mod.getRepository().findZonesAt(worldScope, player.method_51469().method_27983(), pos).stream()
                .filter(zone -> zone != null && zone.mode == mode)
                .findFirst()
                .orElse(null);
    }

    /**
     * Example: at tick 1000 with perPlayerCooldownTicks 200 and globalCooldownTicks 50, this
     * player is blocked in every zone until 1200, and everyone is blocked in this zone until 1050.
     * Negative settings count as 0.
     */
    private void applyZoneCooldowns(PlayerZoneState state, ZoneDefinition zone, long tick) {
        if (state == null || zone == null) {
            return;
        }

        String zoneKey = zone.scopedNameKey();
        state.setZoneCooldownUntil(zoneKey, tick + Math.max(0, zone.perPlayerCooldownTicks));
        state.setGlobalCooldownUntil(tick + Math.max(0, zone.perPlayerCooldownTicks));
        globalZoneCooldowns.put(zoneKey, tick + Math.max(0, zone.globalCooldownTicks));
    }

    private void grantFishingItem(class_3222 player, ZoneDefinition zone, ZoneFishingLootSelection lootSelection, class_2338 fishingPos) {
        if (lootSelection == null || lootSelection.itemId() == null || lootSelection.itemId().isBlank()) {
            debug(player, zone, "Fishing item reward failed: empty item");
            return;
        }

        class_2960 identifier = class_2960.method_12829(lootSelection.itemId());
        // The id must parse and be present in the item registry. Otherwise the reward is skipped
        // with a debug message.
        if (identifier == null || !class_7923.field_41178.method_10250(identifier)) {
            debug(player, zone, "Fishing item reward failed: invalid item " + lootSelection.itemId());
            return;
        }
        // The count is split into stacks capped by the item's reported limit. Example: 100 items
        // with a limit of 64 spawn two entities, holding 64 and 36.
        int remaining = Math.max(1, lootSelection.count());
        while (remaining > 0) {
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(identifier), Math.min(class_7923.field_41178.method_10223(identifier).method_7882(), remaining));
            class_1542 itemEntity = new class_1542(player.method_37908(), fishingPos.method_10263() + 0.5, fishingPos.method_10264() + 0.5, fishingPos.method_10260() + 0.5, stack);
            double dx = player.method_23317() - itemEntity.method_23317();
            double dy = player.method_23318() - itemEntity.method_23318();
            double dz = player.method_23321() - itemEntity.method_23321();
            // Each drop starts at the centre of the fishing block and is thrown a tenth of the way
            // toward the player, with extra lift that grows with distance. Example: a squared
            // distance of 256 gives a distance of 16, whose square root 4 times 0.08 adds 0.32
            // upward.
            itemEntity.method_18800(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
            player.method_37908().method_8649(itemEntity);
            remaining -= stack.method_7947();
        }

        // One more entity is added at the player with a value from a bound-6 random draw plus one,
        // so from 1 to 6.
        player.method_37908().method_8649(new class_1303(player.method_37908(), player.method_23317(), player.method_23318() + 0.5, player.method_23321() + 0.5, player.method_59922().method_43048(6) + 1));
        if (zone.messages != null && zone.messages.encounterStart != null && !zone.messages.encounterStart.isBlank()) {
            player.method_7353(class_2561.method_43470(zone.messages.encounterStart), false);
        }
        player.method_7353(class_2561.method_43470("You reeled in " + lootSelection.itemId() + " x" + lootSelection.count() + "."), false);
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15197, class_3419.field_15248, 0.8F, 1.0F);
    }

    /**
     * Handles a run request sent from the client. It acts only on the player's active managed
     * battle in a zone where running ends the encounter, and fledBattles makes repeated requests
     * no-ops.
     */
    public void handleManagedRunRequest(class_3222 player) {
        if (player == null) {
            return;
        }

        PlayerZoneState state = playerStates.get(player.method_5667());
        UUID battleId = state == null ? null : state.getActiveBattleId();
        if (battleId == null) {
            return;
        }

        ManagedEncounter encounter = activeEncounters.get(battleId);
        if (encounter == null) {
            return;
        }
        if (!encounter.runButtonEndsEncounter()) {
            return;
        }

        if (!fledBattles.add(battleId)) {
            return;
        }

        PokemonBattle battle = BattleRegistry.getBattle(battleId);
        // The battle is ended only if it is still registered and running. Cleanup then runs either
        // way, with the flee effects.
        if (battle != null && !battle.getEnded()) {
            battle.end();
        }
        cleanupBattle(battleId, true);
    }

    /**
     * Compares zone names only, so moving between two zones with the same name shows no titles. On
     * a change, the previous zone's leave title is shown, looked up again by name, then the new
     * zone's enter title.
     */
    private void handleZoneTransition(class_3222 player, PlayerZoneState state, ZoneDefinition currentZone) {
        String previousZoneName = state.getCurrentZoneName();
        String currentZoneName = currentZone == null ? "" : currentZone.name;
        if (Objects.equals(previousZoneName, currentZoneName)) {
            return;
        }

        if (!previousZoneName.isBlank()) {
            mod.getRepository().findZone(ZoneWorldScope.forPlayer(player), previousZoneName).map(zone -> zone.titles).map(titles -> titles.leave).ifPresent(display -> showZoneTitle(player, display));
        }
        if (currentZone != null && currentZone.titles != null) {
            showZoneTitle(player, currentZone.titles.enter);
        }
        state.setCurrentZoneName(currentZoneName);
    }

    /**
     * Custom-image titles send the texture over the mod's own channel, and read or format failures
     * are logged instead of thrown. Text titles send the timing (stay at least 1 tick), then the
     * subtitle if set, then the title.
     */
    private void showZoneTitle(class_3222 player, ZoneTitleDisplay display) {
        if (display == null || !display.enabled) {
            return;
        }
        if (display.mode == ZoneTitleMode.CUSTOM_IMAGE) {
            if (display.imageFile == null || display.imageFile.isBlank()) {
                return;
            }
            try {
                CobbleZonesNetworking.sendZoneTitle(player, display, mod.getRepository().readTexture(display.imageFile));
            } catch (IOException | IllegalArgumentException exception) {
                CobbleZonesMod.LOGGER.warn("Failed to send zone title texture {}", display.imageFile, exception);
            }
            return;
        }
        player.field_13987.method_14364(new class_5905(Math.max(0, display.fadeInTicks), Math.max(1, display.stayTicks), Math.max(0, display.fadeOutTicks)));
        if (display.subtitle != null && !display.subtitle.isBlank()) {
            player.field_13987.method_14364(new class_5903(LegacyTextFormatter.parse(display.subtitle)));
        }
        player.field_13987.method_14364(new class_5904(LegacyTextFormatter.parse(display.title == null ? "" : display.title)));
    }

    private void cleanupBattle(UUID battleId, boolean fled) {
        // Counts as fled when the caller says so or when a run was already recorded. Removing the
        // id here also clears the fledBattles entry.
        boolean effectiveFled = fled || fledBattles.remove(battleId);
        // The removal is the run-once guard: a second call for the same battle finds nothing and
        // returns.
        ManagedEncounter encounter = activeEncounters.remove(battleId);
        if (encounter == null) {
            return;
        }

        // An entity still alive after the battle is released and discarded. The poof is added only
        // for runs.
        if (encounter.entity() != null && encounter.entity().method_5805()) {
            if (effectiveFled && encounter.entity().method_37908() instanceof class_3218 world) {
                world.method_14199(
                        class_2398.field_11203,
                        encounter.entity().method_23317(),
                        encounter.entity().method_23318() + 0.6,
                        encounter.entity().method_23321(),
                        10,
                        0.2,
                        0.3,
                        0.2,
                        0.01
                );
            }
            cobblemonCompat.releaseEncounterEntity(encounter.entity());
            encounter.entity().method_31472();
        }

        // In both branches the client is told the managed battle ended by sending an empty id.
        // Only a run adds the chat message. The player is found through the entity's server, so a
        // null entity or server skips the notice.
        if (effectiveFled) {
            class_3222 player = null;
            if (encounter.entity() != null && encounter.entity().method_5682() != null) {
                player = encounter.entity().method_5682().method_3760().method_14602(encounter.playerId());
            }
            if (player != null) {
                CobbleZonesNetworking.sendManagedBattleState(player, "", false);
                player.method_7353(class_2561.method_43470("You ran away from the Pokemon."), false);
            }
        } else if (!effectiveFled && encounter.entity() != null && encounter.entity().method_5682() != null) {
            class_3222 player = encounter.entity().method_5682().method_3760().method_14602(encounter.playerId());
            if (player != null) {
                CobbleZonesNetworking.sendManagedBattleState(player, "", false);
            }
        }

        PlayerZoneState state = playerStates.get(encounter.playerId());
        // The player's active battle is cleared only if it still points at this battle, so a newer
        // battle id is not erased.
        if (state != null && battleId.equals(state.getActiveBattleId())) {
            state.setActiveBattleId(null);
        }
    }

    /**
     * Ignores null or already-dead entities.
     */
    private void discardEntity(PokemonEntity entity) {
        if (entity == null || !entity.method_5805()) {
            return;
        }
        cobblemonCompat.releaseEncounterEntity(entity);
        entity.method_31472();
    }

    /**
     * Starts two blocks in the player's facing direction, clamps that into the zone, and looks for
     * room up to 3 blocks above, then up to 3 below. If none is found, it returns the block above
     * the clamped point without checking it.
     */
    private class_2338 resolveEncounterSpawnPos(class_3222 player, ZoneDefinition zone) {
        class_3218 world = player.method_51469();
        class_2350 facing = player.method_5735();
        class_2338 base = player.method_24515().method_10079(facing, 2);
        class_2338 clamped = clampToZone(base, zone);

        for (int up = 0; up <= 3; up++) {
            class_2338 candidate = clamped.method_10086(up);
            if (canSpawnAt(world, candidate)) {
                return candidate;
            }
        }

        for (int down = 1; down <= 3; down++) {
            class_2338 candidate = clamped.method_10087(down);
            if (canSpawnAt(world, candidate)) {
                return candidate;
            }
        }

        return clamped.method_10084();
    }

    private class_2338 clampToZone(class_2338 pos, ZoneDefinition zone) {
        // Zones without bounds return the position unchanged.
        if (!zone.hasBounds()) {
            return pos;
        }

        return new class_2338(
                clamp(pos.method_10263(), zone.minX(), zone.maxX()),
                clamp(pos.method_10264(), zone.minY(), zone.maxY()),
                clamp(pos.method_10260(), zone.minZ(), zone.maxZ())
        );
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The cast happens before the multiply, so large distances are squared in double rather than
     * overflowing an int.
     */
    private double square(int value) {
        return (double) value * value;
    }

    /**
     * Re-applies the home restriction, then either stops an inside entity that is about to cross
     * the edge or moves an outside entity back into the zone.
     */
    private void keepTrackedSpawnInsideZone(TrackedZoneSpawn tracked, ZoneDefinition zone) {
        PokemonEntity entity = tracked.entity();
        if (entity == null || entity.method_31481() || !(entity.method_37908() instanceof class_3218 world)) {
            return;
        }

        applySpawnZoneRestriction(entity, zone);

        if (zone.contains(world.method_27983(), entity.method_24515())) {
            // Projects two velocity steps ahead horizontally. If that point leaves the zone,
            // navigation is stopped and horizontal motion is zeroed while vertical motion is kept.
            class_2338 projected = class_2338.method_49637(
                    entity.method_23317() + (entity.method_18798().field_1352 * 2.0),
                    entity.method_23318(),
                    entity.method_23321() + (entity.method_18798().field_1350 * 2.0)
            );
            if (!zone.contains(world.method_27983(), projected)) {
                try {
                    entity.getNavigation().method_6340();
                } catch (Throwable ignored) {
                }
                entity.method_18800(0.0, entity.method_18798().field_1351, 0.0);
            }
            return;
        }

        // An outside entity goes to the nearest open spot found, or failing that to the block
        // above its clamped position. Upward velocity is dropped, so only falling motion is kept.
        class_2338 corrected = findContainedSpawnPos(world, zone, entity);
        if (corrected == null) {
            corrected = clampToZone(entity.method_24515(), zone).method_10084();
        }
        entity.method_5808(
                corrected.method_10263() + 0.5,
                corrected.method_10264(),
                corrected.method_10260() + 0.5,
                entity.method_36454(),
                entity.method_36455()
        );
        try {
            entity.getNavigation().method_6340();
        } catch (Throwable ignored) {
        }
        entity.method_18800(0.0, Math.min(0.0, entity.method_18798().field_1351), 0.0);
    }

    private void applySpawnZoneRestriction(PokemonEntity entity, ZoneDefinition zone) {
        class_2338 center = zone.centerBlock();
        // The range is half the larger horizontal span plus one, and at least 2. Example: a zone
        // 20 by 10 wide gives 20 / 2 + 1 = 11 around its centre block.
        int horizontalRange = Math.max(2, Math.max(zone.maxX() - zone.minX(), zone.maxZ() - zone.minZ()) / 2 + 1);
        try {
            entity.method_18408(center, horizontalRange);
        } catch (Throwable ignored) {
        }
    }

    /**
     * First tries the clamped column at the entity's own height, alternating up and down by one to
     * three blocks within the zone's Y range. It then scans rings of radius 0 to 3 around that
     * column, testing from one below to two above the reported top Y. Returns null when nothing
     * fits.
     */
    private class_2338 findContainedSpawnPos(class_3218 world, ZoneDefinition zone, PokemonEntity entity) {
        class_2338 origin = entity.method_24515();
        class_2338 clamped = clampToZone(origin, zone);
        int preservedY = clamp(origin.method_10264(), zone.minY(), zone.maxY());
        class_2338 sameHeight = new class_2338(clamped.method_10263(), preservedY, clamped.method_10260());

        for (int yOffset = 0; yOffset <= 3; yOffset++) {
            class_2338 upward = sameHeight.method_10086(yOffset);
            if (upward.method_10264() <= zone.maxY() && canSpawnAt(world, upward)) {
                return upward;
            }
            if (yOffset == 0) {
                continue;
            }
            class_2338 downward = sameHeight.method_10087(yOffset);
            if (downward.method_10264() >= zone.minY() && canSpawnAt(world, downward)) {
                return downward;
            }
        }

        for (int radius = 0; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (radius > 0 && Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    int x = clamp(clamped.method_10263() + dx, zone.minX(), zone.maxX());
                    int z = clamp(clamped.method_10260() + dz, zone.minZ(), zone.maxZ());
                    int topY = Math.min(zone.maxY(), world.method_8624(class_2902.class_2903.field_13203, x, z));
                    class_2338 candidate = new class_2338(x, Math.max(zone.minY(), topY), z);
                    for (int up = -1; up <= 2; up++) {
                        class_2338 adjusted = candidate.method_10086(up);
                        if (adjusted.method_10264() < zone.minY() || adjusted.method_10264() > zone.maxY()) {
                            continue;
                        }
                        if (canSpawnAt(world, adjusted)) {
                            return adjusted;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * The head cell must be clear in every case. The body cell must be clear too, unless the
     * position's fluid-side check reports a non-empty result, which then also allows the spot.
     */
    private boolean canSpawnAt(class_3218 world, class_2338 pos) {
        boolean bodyClear = world.method_8320(pos).method_26220(world, pos).method_1110();
        boolean headClear = world.method_8320(pos.method_10084()).method_26220(world, pos.method_10084()).method_1110();
        if (bodyClear && headClear) {
            return true;
        }
        return !world.method_8316(pos).method_15769() && headClear;
    }

    private void playEncounterFeedback(class_3222 player, ZoneDefinition zone, PokemonEntity entity) {
        if (zone.messages != null && zone.messages.encounterStart != null && !zone.messages.encounterStart.isBlank()) {
            player.method_7353(class_2561.method_43470(zone.messages.encounterStart), false);
        }

        // At least 4 particles are spawned, even when the zone sets fewer.
        player.method_51469().method_14199(class_2398.field_11203, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(), Math.max(4, zone.effects.particleCount), 0.2, 0.2, 0.2, 0.0);
        player.method_51469().method_8396(null, entity.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.7F, 1.2F);
    }

    /**
     * Messages go to the player only when the zone or the main config enables debug output.
     * Otherwise these calls do nothing.
     */
    private void debug(class_3222 player, ZoneDefinition zone, String message) {
        if (zone.debug || mod.getRepository().getMainConfig().debugLogging) {
            player.method_7353(class_2561.method_43470("[CobbleZones] " + message), true);
        }
    }

    /**
     * A spawned encounter entity waiting for its battle. battleId is reserved up front and
     * readyTick is the first tick on which startPendingBattles may start it.
     */
    private record PendingEncounter(UUID battleId, UUID playerId, String zoneName, PokemonEntity entity, long readyTick) {
    }

    /**
     * Exactly one of the two fields is set in the outcomes built here. loot already carries its
     * rolled count.
     */
    private record FishingOutcome(ZoneEncounterEntry encounter, ZoneFishingLootSelection loot) {
    }

    private record WeightedFishingOutcome(double weight, FishingOutcome outcome) {
    }

    /**
     * Eligible players currently in one spawn zone, keyed by the scoped zone name. The first
     * player serves as the reference for random rolls and spawning.
     */
    private record ActiveSpawnZone(ZoneDefinition zone, String worldScope, List<class_3222> players) {
        private String zoneKey() {
            return ZoneDefinition.scopedNameKey(worldScope, zone.name);
        }
    }

    /**
     * Zone data read from tags or the store. Empty strings stand for missing values.
     */
    private record TrackedSpawnMetadata(String worldScope, String zoneName, boolean runButtonEndsEncounter) {
    }

    /**
     * Tracking record for one spawn-zone entity. Everything is fixed except the despawn timer,
     * which updateTrackedSpawnEntities sets and clears.
     */
    private static final class TrackedZoneSpawn {
        private final UUID entityId;
        private final PokemonEntity entity;
        private final String worldScope;
        private final String zoneName;
        private final boolean runButtonEndsEncounter;
        /**
         * -1 means no despawn is scheduled. Any value of 0 or more is the tick on or after which
         * the entity is discarded.
         */
        private long pendingDespawnTick = -1L;

        private TrackedZoneSpawn(UUID entityId, PokemonEntity entity, String worldScope, String zoneName, boolean runButtonEndsEncounter) {
            this.entityId = entityId;
            this.entity = entity;
            this.worldScope = worldScope;
            this.zoneName = zoneName;
            this.runButtonEndsEncounter = runButtonEndsEncounter;
        }

        private UUID entityId() {
            return entityId;
        }

        private PokemonEntity entity() {
            return entity;
        }

        private String worldScope() {
            return worldScope;
        }

        private String zoneName() {
            return zoneName;
        }

        private boolean runButtonEndsEncounter() {
            return runButtonEndsEncounter;
        }

        private String zoneKey() {
            return ZoneDefinition.scopedNameKey(worldScope, zoneName);
        }

        private boolean hasPendingDespawn() {
            return pendingDespawnTick >= 0L;
        }

        private long pendingDespawnTick() {
            return pendingDespawnTick;
        }

        private void scheduleDespawn(long tick) {
            pendingDespawnTick = tick;
        }

        private void clearPendingDespawn() {
            pendingDespawnTick = -1L;
        }
    }
}

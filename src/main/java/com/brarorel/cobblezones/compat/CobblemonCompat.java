/*
 * Wraps the Cobblemon API for zone encounters: it builds Pokémon entities from ZoneEncounterEntry
 * data, starts player-versus-entity battles, forwards Cobblemon events to plain Consumers and
 * reads a player's Pokédex knowledge. Both public entity builders go through
 * createZonePokemonEntity. That method resolves species and form, fills PokemonProperties, creates
 * the entity in the player's world, reapplies form and aspects on the live Pokemon, then
 * positions, tags and pins the entity with a despawner that never despawns. Battle results are
 * inspected by small instanceof helpers. The only state is the shared static despawner.
 */
package com.brarorel.cobblezones.compat;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.entity.Despawner;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFledEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.events.fishing.PokerodReelEvent;
import com.cobblemon.mod.common.api.pokedex.FormDexRecord;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokedex.SpeciesDexRecord;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleStartResult;
import com.cobblemon.mod.common.battles.ErroredBattleStart;
import com.cobblemon.mod.common.battles.SuccessfulBattleStart;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import kotlin.Unit;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public class CobblemonCompat {
    /**
     * Shared by every entity built here. beginTracking does nothing and shouldDespawn always
     * returns false, so this despawner never removes these entities, and removal is left to the
     * code that holds them.
     */
    private static final Despawner<PokemonEntity> ENCOUNTER_DESPAWNER = new Despawner<PokemonEntity>() {
        @Override
        public void beginTracking(PokemonEntity entity) {
        }

        @Override
        public boolean shouldDespawn(PokemonEntity entity) {
            return false;
        }
    };

    /**
     * Only asks the Fabric loader whether a mod with id cobblemon is loaded.
     */
    public boolean isAvailable() {
        return FabricLoader.getInstance().isModLoaded("cobblemon");
    }

    /**
     * Tags the entity cobblezones_managed, which tells it apart from zone spawns tagged
     * cobblezones_zone_spawn.
     */
    public PokemonEntity createEncounterEntity(class_3222 player, ZoneEncounterEntry entry, class_2338 spawnPos, Double shinyChancePercent, String heldItemId) {
        return createZonePokemonEntity(player, entry, spawnPos, shinyChancePercent, heldItemId, "cobblezones_managed");
    }

    /**
     * After the shared build it calls method_5971, then method_5943 with the player's world,
     * method_8404(spawnPos) and class_3730.field_16462. Each call sits in its own try catching
     * Throwable, so a failure in the first does not skip the second, and the entity is returned
     * either way.
     */
    public PokemonEntity createZoneSpawnEntity(class_3222 player, ZoneEncounterEntry entry, class_2338 spawnPos, Double shinyChancePercent, String heldItemId) {
        PokemonEntity entity = createZonePokemonEntity(player, entry, spawnPos, shinyChancePercent, heldItemId, "cobblezones_zone_spawn");
        try {
            entity.method_5971();
        } catch (Throwable ignored) {
            // Failures here are ignored; the entity is still returned.
        }
        try {
            entity.method_5943(player.method_51469(), player.method_51469().method_8404(spawnPos), class_3730.field_16462, null);
        } catch (Throwable ignored) {
            // Failures here are ignored; the entity is still returned.
        }
        return entity;
    }

    /**
     * The order matters. Properties are filled first, then createEntity and apply build the
     * entity, then applyFormToPokemon sets the form again on the live Pokemon. Position, tag and
     * despawn settings come last. The raw species string goes to setSpecies unchanged, while
     * resolveSpecies normalises it only for the form lookup.
     */
    private PokemonEntity createZonePokemonEntity(class_3222 player, ZoneEncounterEntry entry, class_2338 spawnPos, Double shinyChancePercent, String heldItemId, String commandTag) {
        PokemonProperties properties = new PokemonProperties();
        properties.setSpecies(entry.species);
        Species species = resolveSpecies(entry.species);
        FormData resolvedForm = null;
        // A form is looked up only when the species resolves and the entry names a non-blank form.
        // An unknown form name leaves resolvedForm null.
        if (species != null && entry.form != null && !entry.form.isBlank()) {
            resolvedForm = species.getFormByName(entry.form);
        }
        // When a form resolved, its aspects go into the properties and entry.aspects are not used
        // here. Entry aspects only reach the properties when no form resolved, though
        // applyFormToPokemon later merges both.
        if (resolvedForm != null) {
            properties.setForm(resolvedForm.getName());
            if (resolvedForm.getAspects() != null && !resolvedForm.getAspects().isEmpty()) {
                properties.setAspects(new HashSet<>(resolvedForm.getAspects()));
            }
        } else if (entry.aspects != null && !entry.aspects.isEmpty()) {
            properties.setAspects(new HashSet<>(entry.aspects));
        }

        properties.updateAspects();

        // The entry text is upper-cased and matched against the Gender constants. For an unknown
        // value, valueOf throws IllegalArgumentException, which is swallowed, so gender stays
        // unset.
        if (entry.gender != null && !entry.gender.isBlank()) {
            try {
                properties.setGender(Gender.valueOf(entry.gender.toUpperCase()));
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (entry.nature != null && !entry.nature.isBlank()) {
            properties.setNature(entry.nature);
        }

        // The item is set only when the parsed identifier is non-null and the registry
        // class_7923.field_41178 contains it. Otherwise the Pokémon gets no held item.
        if (heldItemId != null && !heldItemId.isBlank()) {
            class_2960 itemId = class_2960.method_12829(heldItemId);
            if (itemId != null && class_7923.field_41178.method_10250(itemId)) {
                properties.setHeldItem(heldItemId);
            }
        }

        // Swapped bounds are tolerated. For example, levelMin 10 and levelMax 5 give min 5 and max
        // 10, and the bound passed to method_43048 is 10 − 5 + 1 = 6, added to min. Math.max keeps
        // that bound at least 1.
        int minLevel = Math.min(entry.levelMin, entry.levelMax);
        int maxLevel = Math.max(entry.levelMin, entry.levelMax);
        int level = minLevel + player.method_59922().method_43048(Math.max(1, maxLevel - minLevel + 1));
        properties.setLevel(level);

        // The chance is a percentage, so the method_43058 draw is scaled by 100 first. For
        // example, a draw of 0.02 becomes 2.0, which is shiny for a chance of 2.5. A null or
        // non-positive chance never calls setShiny.
        if (shinyChancePercent != null && shinyChancePercent > 0.0) {
            properties.setShiny(player.method_59922().method_43058() * 100.0 < shinyChancePercent);
        }

        class_3218 world = player.method_51469();
        PokemonEntity entity = properties.createEntity(world, player);
        properties.apply(entity);
        applyFormToPokemon(entity, entry, resolvedForm);
        // Adding 0.5 to x and z centres the entity on the block. The player's method_36454 and
        // method_36455 values are passed as the last two arguments.
        entity.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
        entity.method_5780(commandTag);
        entity.setCountsTowardsSpawnCap(false);
        entity.setQueuedToDespawn(false);
        entity.setDespawner(ENCOUNTER_DESPAWNER);
        return entity;
    }

    /**
     * Runs after properties.apply, so the form is set on the Pokemon itself as well as in the
     * properties. Entry aspects are unioned with the resolved form's aspects and replace the
     * forced set from the first branch. For example, entry [a] and form [b] give {a, b}. It ends
     * with updateAspects, updateForm and setPokemon so the entity holds the updated Pokemon.
     */
    private void applyFormToPokemon(PokemonEntity entity, ZoneEncounterEntry entry, FormData resolvedForm) {
        if (entity == null || entry == null) {
            return;
        }
        Pokemon pokemon = entity.getPokemon();
        if (pokemon == null) {
            return;
        }

        if (resolvedForm != null) {
            pokemon.setForm(resolvedForm);
            if (resolvedForm.getAspects() != null && !resolvedForm.getAspects().isEmpty()) {
                pokemon.setForcedAspects(new HashSet<>(resolvedForm.getAspects()));
            }
        } else if (entry.form != null && !entry.form.isBlank()) {
            Species species = resolveSpecies(entry.species);
            if (species != null) {
                FormData form = species.getFormByName(entry.form);
                if (form != null) {
                    pokemon.setForm(form);
                }
            }
        }

        if (entry.aspects != null && !entry.aspects.isEmpty()) {
            Set<String> forcedAspects = new HashSet<>(entry.aspects);
            if (resolvedForm != null && resolvedForm.getAspects() != null) {
                forcedAspects.addAll(resolvedForm.getAspects());
            }
            pokemon.setForcedAspects(forcedAspects);
        }

        pokemon.updateAspects();
        pokemon.updateForm();
        entity.setPokemon(pokemon);
    }

    /**
     * First tries the trimmed, lower-cased name with getByName. If that fails it parses an
     * identifier, adding the cobblemon namespace when the name has no colon. For example, "
     * Pikachu " becomes "pikachu" and then "cobblemon:pikachu", while "mymod:foo" is parsed as
     * given. Null or blank names, and identifiers that parse to null, give null.
     */
    private Species resolveSpecies(String speciesName) {
        if (speciesName == null || speciesName.isBlank()) {
            return null;
        }
        String normalized = speciesName.trim().toLowerCase();
        Species species = PokemonSpecies.getByName(normalized);
        if (species != null) {
            return species;
        }

        class_2960 identifier = normalized.contains(":") ? class_2960.method_12829(normalized) : class_2960.method_12829("cobblemon:" + normalized);
        return identifier == null ? null : PokemonSpecies.getByIdentifier(identifier);
    }

    /**
     * Starts the battle through BattleBuilder.pve. The result is examined with wasBattleStarted,
     * battleFromResult and errorFromResult.
     */
    public BattleStartResult startEncounterBattle(class_3222 player, PokemonEntity entity, UUID battleId) {
        return BattleBuilder.INSTANCE.pve(player, entity);
    }

    public boolean isPlayerInBattle(class_3222 player) {
        return BattleRegistry.getBattleByParticipatingPlayer(player) != null;
    }

    /**
     * The three register methods adapt Cobblemon's event bus to a plain Consumer. The subscription
     * object is not kept, so it cannot be removed through this class.
     */
    public void registerBattleFled(Consumer<BattleFledEvent> consumer) {
        CobblemonEvents.BATTLE_FLED.subscribe(event -> consumer.accept(event));
    }

    public void registerPokemonSpawn(Consumer<SpawnEvent<PokemonEntity>> consumer) {
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(event -> consumer.accept(event));
    }

    public void registerPokerodReel(Consumer<PokerodReelEvent> consumer) {
        CobblemonEvents.POKEROD_REEL.subscribe(event -> consumer.accept(event));
    }

    /**
     * The Kotlin handler type must return a value, hence Unit.INSTANCE after running cleanup with
     * the ended battle.
     */
    public void attachCleanupHandler(PokemonBattle battle, Consumer<PokemonBattle> cleanup) {
        battle.getOnEndHandlers().add(endedBattle -> {
            cleanup.accept(endedBattle);
            return Unit.INSTANCE;
        });
    }

    /**
     * Null is ignored. Otherwise this only clears the queued-to-despawn flag, and the
     * never-despawning despawner stays attached.
     */
    public void releaseEncounterEntity(PokemonEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setQueuedToDespawn(false);
    }

    /**
     * Returns null for a null entry or an unresolved species. Otherwise it pairs the species with
     * the merged encounter aspects and class_1799.field_8037 as the stack.
     */
    public RenderablePokemon createRenderablePokemon(ZoneEncounterEntry entry) {
        if (entry == null) {
            return null;
        }
        Species species = resolveSpecies(entry.species);
        if (species == null) {
            return null;
        }
        return new RenderablePokemon(species, resolveEncounterAspects(entry, species), class_1799.field_8037);
    }

    /**
     * Returns NONE at every missing step: player, entry, species, identifier, species record or
     * form record. A blank form is looked up as "Normal". Any other form name is passed as
     * written, without trimming or changing case.
     */
    public PokedexEntryProgress resolveKnowledge(class_3222 player, ZoneEncounterEntry entry) {
        if (player == null || entry == null) {
            return PokedexEntryProgress.NONE;
        }
        Species species = resolveSpecies(entry.species);
        if (species == null) {
            return PokedexEntryProgress.NONE;
        }
        class_2960 identifier = species.getResourceIdentifier();
        if (identifier == null) {
            return PokedexEntryProgress.NONE;
        }
        SpeciesDexRecord speciesRecord = Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(player).getSpeciesRecord(identifier);
        if (speciesRecord == null) {
            return PokedexEntryProgress.NONE;
        }
        String formName = entry.form == null || entry.form.isBlank() ? "Normal" : entry.form;
        FormDexRecord formRecord = speciesRecord.getFormRecord(formName);
        return formRecord == null ? PokedexEntryProgress.NONE : formRecord.getKnowledge();
    }

    /**
     * A null entry passes "" to resolveSpecies, which yields null, and the private overload then
     * returns an empty set.
     */
    public Set<String> resolveEncounterAspects(ZoneEncounterEntry entry) {
        return resolveEncounterAspects(entry, resolveSpecies(entry == null ? "" : entry.species));
    }

    public boolean wasBattleStarted(BattleStartResult result) {
        return result instanceof SuccessfulBattleStart;
    }

    public PokemonBattle battleFromResult(BattleStartResult result) {
        return result instanceof SuccessfulBattleStart success ? success.getBattle() : null;
    }

    public ErroredBattleStart errorFromResult(BattleStartResult result) {
        return result instanceof ErroredBattleStart error ? error : null;
    }

    /**
     * Errored results use their own toString. Anything else goes through String.valueOf, which
     * gives "null" for a null result.
     */
    public String describeStartError(BattleStartResult result) {
        ErroredBattleStart error = errorFromResult(result);
        return error == null ? String.valueOf(result) : error.toString();
    }

    /**
     * Entry aspects come first, then the form's. LinkedHashSet keeps that order and drops
     * duplicates, so entry [x, y] with form [y, z] gives [x, y, z].
     */
    private Set<String> resolveEncounterAspects(ZoneEncounterEntry entry, Species species) {
        LinkedHashSet<String> aspects = new LinkedHashSet<>();
        if (entry == null) {
            return aspects;
        }
        if (entry.aspects != null && !entry.aspects.isEmpty()) {
            aspects.addAll(entry.aspects);
        }
        if (species != null && entry.form != null && !entry.form.isBlank()) {
            FormData form = species.getFormByName(entry.form);
            if (form != null && form.getAspects() != null && !form.getAspects().isEmpty()) {
                aspects.addAll(form.getAspects());
            }
        }
        return aspects;
    }
}

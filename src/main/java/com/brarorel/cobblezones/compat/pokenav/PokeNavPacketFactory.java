/*
 * Builds PokeNav network packets from CobbleZones zone views. The init packets advertise one
 * custom bucket, and reflection on the packet's buckets field decides that bucket's element type.
 * The spawn packets turn each encounter view into SpawnData with a rendered Pokémon, aspects,
 * chance, Pokedex knowledge, text condition lines and trigger blocks. Encounters that cannot be
 * rendered are left out rather than failing the packet.
 */
package com.brarorel.cobblezones.compat.pokenav;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.metacontent.cobblenav.networking.packet.client.FishingMapPacket;
import com.metacontent.cobblenav.networking.packet.client.FishingnavScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.client.LocationScreenInitDataPacket;
import com.metacontent.cobblenav.networking.packet.client.SpawnMapPacket;
import com.metacontent.cobblenav.spawndata.BlockConditions;
import com.metacontent.cobblenav.spawndata.SpawnData;
import com.metacontent.cobblenav.util.WeightedBucket;
import com.brarorel.cobblezones.compat.CobblemonCompat;
import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.EncounterWeatherCondition;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PokeNavPacketFactory {
    private PokeNavPacketFactory() {}

    public static LocationScreenInitDataPacket createInitPacket(class_3222 player) {
        String biome = currentBiomeId(player);
        // The list is raw because its element is either a String or a WeightedBucket, depending on
        // how the packet declares its buckets field.
        List buckets = new ArrayList<>();
        buckets.add(resolveInitBucketToken(LocationScreenInitDataPacket.class));
        return new LocationScreenInitDataPacket(buckets, biome);
    }

    public static FishingnavScreenInitDataPacket createFishingInitPacket() {
        List buckets = new ArrayList<>();
        buckets.add(resolveInitBucketToken(FishingnavScreenInitDataPacket.class));
        // Carries the same single bucket token as the location init packet; the remaining
        // arguments are fixed and not taken from any player.
        return new FishingnavScreenInitDataPacket(
                buckets,
                class_2960.method_60655("minecraft", "air"),
                "",
                class_1799.field_8037
        );
    }

    // Keeps the order of zoneView.encounters(), which for resolver-built views is rarity-group
    // order, then species. A zone with no encounters gives a packet with an empty list under
    // bucketName.
    public static SpawnMapPacket createSpawnPacket(
            String bucketName,
            PokeNavZoneView zoneView,
            class_3222 player,
            CobblemonCompat cobblemonCompat
    ) {
        List<SpawnData> spawnData = new ArrayList<>();
        for (PokeNavEncounterView encounterView : zoneView.encounters()) {
            SpawnData data = createSpawnData(zoneView, encounterView, player, cobblemonCompat);
            if (data != null) {
                spawnData.add(data);
            }
        }
        return new SpawnMapPacket(bucketName, spawnData);
    }

    public static FishingMapPacket createFishingSpawnPacket(
            PokeNavZoneView zoneView,
            class_3222 player,
            CobblemonCompat cobblemonCompat
    ) {
        List<SpawnData> spawnData = new ArrayList<>();
        for (PokeNavEncounterView encounterView : zoneView.encounters()) {
            SpawnData data = createSpawnData(zoneView, encounterView, player, cobblemonCompat);
            if (data != null) {
                spawnData.add(data);
            }
        }
        // Keyed by CUSTOM_BUCKET, the same name the init packets put in their bucket list.
        return new FishingMapPacket(Map.of(PokeNavCompatSupport.CUSTOM_BUCKET, spawnData));
    }

    // Returns null when Cobblemon cannot build a renderable for the encounter, and callers drop
    // such entries. The six condition lines always come in the order zone, form, rarity, level,
    // time, weather.
    private static SpawnData createSpawnData(
            PokeNavZoneView zoneView,
            PokeNavEncounterView encounterView,
            class_3222 player,
            CobblemonCompat cobblemonCompat
    ) {
        RenderablePokemon renderable = cobblemonCompat.createRenderablePokemon(encounterView.encounter());
        if (renderable == null) {
            return null;
        }

        PokedexEntryProgress knowledge = cobblemonCompat.resolveKnowledge(player, encounterView.encounter());
        List<class_5250> conditions = new ArrayList<>();
        conditions.add(class_2561.method_43470("Zone: " + zoneView.zoneName()));
        conditions.add(class_2561.method_43470("Form: " + displayForm(encounterView.encounter().form)));
        conditions.add(class_2561.method_43470("Rarity: " + formatDisplayId(encounterView.encounter().rarityCategory)));
        conditions.add(class_2561.method_43470("Level: " + levelRange(encounterView.encounter().levelMin, encounterView.encounter().levelMax)));
        conditions.add(class_2561.method_43470("Time: " + displayTime(encounterView.encounter().timeWindow)));
        conditions.add(class_2561.method_43470("Weather: " + displayWeather(encounterView.encounter().weatherCondition)));

        // Aspects are copied into a LinkedHashSet, so duplicates collapse and first-seen order is
        // kept. The string argument is "cobblezones:" plus the zone name, for example
        // "cobblezones:Lake".
        return new SpawnData(
                renderable,
                new LinkedHashSet<>(cobblemonCompat.resolveEncounterAspects(encounterView.encounter())),
                encounterView.relativeChancePercent(),
                null,
                "cobblezones:" + zoneView.zoneName(),
                knowledge,
                conditions,
                new BlockConditions(triggerBlockIds(zoneView.triggerBlocks()))
        );
    }

    // Reads the biome at the player's position; when the Optional chain yields nothing,
    // "minecraft:plains" is sent instead.
    private static String currentBiomeId(class_3222 player) {
        class_6880<class_1959> biome = player.method_51469().method_23753(player.method_24515());
        return biome.method_40230()
                .map(class_5321::method_29177)
                .map(class_2960::toString)
                .orElse("minecraft:plains");
    }

    // Null input gives an empty set. Blank or unparsable ids are dropped, and duplicates such as
    // "Stone" and "stone" collapse after normalizing, keeping first-seen order.
    private static Set<class_2960> triggerBlockIds(List<String> triggerBlocks) {
        LinkedHashSet<class_2960> ids = new LinkedHashSet<>();
        if (triggerBlocks == null) {
            return ids;
        }

        for (String triggerBlock : triggerBlocks) {
            class_2960 identifier = normalizeId(triggerBlock);
            if (identifier != null) {
                ids.add(identifier);
            }
        }
        return ids;
    }

    // Trims and lowercases first, then tries the id as given and, if that yields null, again with
    // the minecraft namespace prepended; null from both means the caller skips it.
    private static class_2960 normalizeId(String rawId) {
        if (rawId == null || rawId.isBlank()) {
            return null;
        }
        String normalized = rawId.trim().toLowerCase(Locale.ROOT);
        class_2960 direct = class_2960.method_12829(normalized);
        if (direct != null) {
            return direct;
        }
        return class_2960.method_12829("minecraft:" + normalized);
    }

    // Tolerates swapped bounds: (20, 5) gives "5-20", and equal bounds (10, 10) give just "10".
    private static String levelRange(int levelMin, int levelMax) {
        int min = Math.min(levelMin, levelMax);
        int max = Math.max(levelMin, levelMax);
        return min == max ? Integer.toString(min) : min + "-" + max;
    }

    // Null falls back to ANY, and the enum constant name is shown as is.
    private static String displayTime(EncounterTimeWindow timeWindow) {
        return (timeWindow == null ? EncounterTimeWindow.ANY : timeWindow).name();
    }

    // Null weather falls back to ANY's display name.
    private static String displayWeather(EncounterWeatherCondition weatherCondition) {
        return (weatherCondition == null ? EncounterWeatherCondition.ANY : weatherCondition).displayName();
    }

    // Null, blank or "default" in any case show as "Default"; other forms are title-cased by
    // formatDisplayId.
    private static String displayForm(String form) {
        if (form == null || form.isBlank() || "default".equalsIgnoreCase(form)) {
            return "Default";
        }
        return formatDisplayId(form);
    }

    // Colons, underscores and hyphens become spaces, and each word is capitalized with the rest
    // lowercased, so "cobblemon:ULTRA_rare" gives "Cobblemon Ultra Rare". Null or blank gives
    // "Unknown".
    private static String formatDisplayId(String value) {
        if (value == null || value.isBlank()) {
            return "Unknown";
        }

        String[] pieces = value.replace(':', ' ')
                .replace('_', ' ')
                .replace('-', ' ')
                .trim()
                .split("\\s+");
        StringBuilder builder = new StringBuilder();
        for (String piece : pieces) {
            if (piece.isBlank()) {
                continue;
            }
            if (!builder.isEmpty()) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(piece.charAt(0)));
            if (piece.length() > 1) {
                builder.append(piece.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        // A value made only of separators, such as "__", passes the blank check but yields no
        // words, so it is returned unchanged.
        return builder.isEmpty() ? value : builder.toString();
    }

    // Picks the bucket element the packet's "buckets" list expects: a WeightedBucket or a plain name.
    private static Object resolveInitBucketToken(Class<?> packetClass) {
        Class<?> bucketElementType = resolveFieldListElementType(packetClass, "buckets");
        if (bucketElementType == null || bucketElementType == String.class) {
            return PokeNavCompatSupport.CUSTOM_BUCKET;
        }

        // Compared by class name rather than identity, so a same-named class from another loader
        // still matches; any other element type falls back to the plain name.
        if (WeightedBucket.class.getName().equals(bucketElementType.getName())) {
            return new WeightedBucket(PokeNavCompatSupport.CUSTOM_BUCKET, 1.0F);
        }

        return PokeNavCompatSupport.CUSTOM_BUCKET;
    }

    // Looks only at fields declared on the class itself, not inherited ones. A missing field, a
    // raw type or a type without exactly one argument gives null, which the caller treats as
    // String; a field typed List<WeightedBucket> gives WeightedBucket.class.
    private static Class<?> resolveFieldListElementType(Class<?> ownerClass, String fieldName) {
        try {
            Field field = ownerClass.getDeclaredField(fieldName);
            Type genericType = field.getGenericType();
            if (!(genericType instanceof ParameterizedType parameterizedType)) {
                return null;
            }

            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            if (typeArguments.length != 1) {
                return null;
            }

            return rawClass(typeArguments[0]);
        } catch (NoSuchFieldException ignored) {
            return null;
        }
    }

    // Unwraps a class or a parameterized type to its raw class; wildcards and type variables give
    // null.
    private static Class<?> rawClass(Type type) {
        if (type instanceof Class<?> rawClass) {
            return rawClass;
        }

        if (type instanceof ParameterizedType parameterizedType) {
            Type rawType = parameterizedType.getRawType();
            if (rawType instanceof Class<?> rawTypeClass) {
                return rawTypeClass;
            }
        }

        return null;
    }
}

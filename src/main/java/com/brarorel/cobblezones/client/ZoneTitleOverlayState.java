/*
 * Client-side store for title images and the one title overlay currently showing. cacheTexture
 * normalises PNG bytes and registers them as a dynamic texture under a cleaned-up file name,
 * replacing any earlier texture with that name. show decodes a title config from JSON and may
 * cache bytes sent with it. It then activates an overlay only if a texture is already registered
 * for the config's imageFile. active() ends the overlay after its duration. markTextureRequested
 * and hasTexture let callers ask for each image only once.
 */
package com.brarorel.cobblezones.client;

import com.brarorel.cobblezones.CobbleZonesMod;
import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.util.TitleTextureProcessor;
import com.brarorel.cobblezones.zone.ZoneTitleDisplay;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ZoneTitleOverlayState {
    /**
     * Keyed by normalised file name. Each entry's texture id stays registered until it is replaced
     * or cleared.
     */
    private static final Map<String, TexturePreview> REGISTERED_TEXTURES = new ConcurrentHashMap<>();
    /**
     * Names that have been asked for but not yet cached. A successful cacheTexture removes the
     * name again.
     */
    private static final Set<String> REQUESTED_TEXTURES = ConcurrentHashMap.newKeySet();
    /**
     * Set by show and cleared by active() on expiry, by show on failure and on memory failure.
     * Concurrent maps are used for the textures, but this field has no synchronisation.
     */
    private static ActiveOverlay active;

    private ZoneTitleOverlayState() {
    }

    public static void show(String titleJson, String fileName, byte[] imageBytes) {
        ZoneTitleDisplay config = CobbleZonesGson.GSON.fromJson(titleJson, ZoneTitleDisplay.class);
        if (config == null || !config.enabled) {
            active = null;
            return;
        }
        // The bytes are cached under fileName, but the lookup below uses config.imageFile. If the
        // two differ, the overlay uses whatever is already registered under imageFile, or shows
        // nothing.
        if (imageBytes != null && imageBytes.length > 0) {
            cacheTexture(fileName, imageBytes);
        }
        TexturePreview texture = loadTexturePreview(config.imageFile);
        if (texture == null) {
            active = null;
            return;
        }
        active = new ActiveOverlay(config, texture.textureId(), class_156.method_658());
    }

    public static ActiveOverlay active() {
        if (active == null) {
            return null;
        }
        // Durations use 50 per tick on the same clock as startedAt, and are at least one tick. For
        // example, durationTicks 60 gives 3000 and 0 gives 50.
        long lifetime = Math.max(1, active.display().durationTicks) * 50L;
        if (class_156.method_658() - active.startedAt() > lifetime) {
            active = null;
        }
        return active;
    }

    public static TexturePreview previewTexture(String imageFile) {
        return loadTexturePreview(imageFile);
    }

    public static TexturePreview cacheTexture(String imageFile, byte[] imageBytes) {
        String normalized = normalizeTextureName(imageFile);
        // Blank names and empty byte arrays are ignored and return null without touching either
        // map.
        if (normalized.isBlank() || imageBytes == null || imageBytes.length == 0) {
            return null;
        }
        try {
            TitleTextureProcessor.NormalizedTitleTexture normalizedTexture = TitleTextureProcessor.normalizePng(imageBytes);
            TexturePreview preview = registerTexture(normalized, normalizedTexture.imageBytes());
            // Clearing the request mark after success lets the same name be requested again later.
            REQUESTED_TEXTURES.remove(normalized);
            return preview;
        } catch (OutOfMemoryError failure) {
            // On memory failure every texture is freed and the name stays marked as requested.
            // markTextureRequested then returns false for that name until a later cache of it
            // succeeds.
            handleTextureMemoryFailure(normalized, failure);
            return null;
        } catch (IOException | IllegalArgumentException exception) {
            CobbleZonesMod.LOGGER.warn("Failed to load CobbleZones title texture {}", normalized, exception);
            return null;
        }
    }

    public static boolean hasTexture(String imageFile) {
        return REGISTERED_TEXTURES.containsKey(normalizeTextureName(imageFile));
    }

    public static boolean markTextureRequested(String imageFile) {
        String normalized = normalizeTextureName(imageFile);
        // Returns true only the first time a non-blank name is marked. Later calls return false
        // until cacheTexture succeeds for it.
        return !normalized.isBlank() && REQUESTED_TEXTURES.add(normalized);
    }

    private static TexturePreview loadTexturePreview(String imageFile) {
        String normalized = normalizeTextureName(imageFile);
        if (normalized.isBlank()) {
            return null;
        }
        return REGISTERED_TEXTURES.get(normalized);
    }

    private static TexturePreview registerTexture(String normalized, byte[] imageBytes) throws IOException {
        class_310 client = class_310.method_1551();
        // Any texture already under this name is removed from the map, and its id passed to
        // method_4615, before the new one is registered.
        TexturePreview previous = REGISTERED_TEXTURES.remove(normalized);
        if (previous != null) {
            client.method_1531().method_4615(previous.textureId());
        }
        class_1011 image = class_1011.method_49277(imageBytes);
        // The texture key prefix is followed by the lowercased name with other characters
        // replaced. For example, "Zone/Title A.png" becomes "zone/title_a_png".
        class_2960 textureId = client.method_1531().method_4617(
                "cobblezones_zone_title_" + sanitizedKey(normalized),
                new class_1043(image));
        TexturePreview preview = new TexturePreview(textureId, image.method_4307(), image.method_4323());
        REGISTERED_TEXTURES.put(normalized, preview);
        return preview;
    }

    private static void handleTextureMemoryFailure(String normalized, OutOfMemoryError failure) {
        REQUESTED_TEXTURES.add(normalized);
        clearRegisteredTextures();
        active = null;
        CobbleZonesMod.LOGGER.error("Failed to register CobbleZones title texture {} due to memory pressure",
                normalized, failure);
    }

    private static void clearRegisteredTextures() {
        class_310 client = class_310.method_1551();
        for (TexturePreview texture : REGISTERED_TEXTURES.values()) {
            client.method_1531().method_4615(texture.textureId());
        }
        REGISTERED_TEXTURES.clear();
    }

    private static String normalizeTextureName(String imageFile) {
        // Trims whitespace and turns backslashes into slashes, so " titles\a.png " and
        // "titles/a.png" share one entry. Null becomes the empty string, which callers treat as no
        // name.
        return imageFile == null ? "" : imageFile.trim().replace('\\', '/');
    }

    private static String sanitizedKey(String value) {
        // Keeps only lowercase letters, digits, '/', '_' and '-'. Every other character becomes
        // '_'.
        return value.toLowerCase().replaceAll("[^a-z0-9/_-]", "_");
    }

    /**
     * startedAt is the class_156.method_658() value taken when show activated the overlay.
     * active() measures expiry from it.
     */
    public record ActiveOverlay(ZoneTitleDisplay display, class_2960 textureId, long startedAt) {
    }

    /**
     * Width and height are read from the decoded image at registration time.
     */
    public record TexturePreview(class_2960 textureId, int width, int height) {
    }

}

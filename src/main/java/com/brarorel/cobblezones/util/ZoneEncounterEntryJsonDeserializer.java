/*
 * Gson deserializer for ZoneEncounterEntry that removes null-valued members from a copied JSON
 * object and binds what remains.
 */
package com.brarorel.cobblezones.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

import java.lang.reflect.Type;

public final class ZoneEncounterEntryJsonDeserializer implements JsonDeserializer<ZoneEncounterEntry> {
    /**
     * It has no adapters registered, so binding with it does not call back into this deserializer.
     */
    private static final Gson PLAIN = new Gson();

    // Null values are dropped first, so absent and null fields both keep ZoneEncounterEntry's defaults.
    @Override
    public ZoneEncounterEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // JSON that is not an object throws here; the copy keeps the removal below out of the
        // caller's tree.
        JsonObject object = json.getAsJsonObject().deepCopy();
        object.entrySet().removeIf(entry -> entry.getValue().isJsonNull());
        return PLAIN.fromJson(object, ZoneEncounterEntry.class);
    }
}

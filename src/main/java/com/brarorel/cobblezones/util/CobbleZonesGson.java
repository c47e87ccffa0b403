/*
 * Holds one shared Gson instance for the mod's JSON, with pretty printing, no HTML escaping, and a
 * custom deserializer for ZoneEncounterEntry values.
 */
package com.brarorel.cobblezones.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;

public final class CobbleZonesGson {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ZoneEncounterEntry.class, new ZoneEncounterEntryJsonDeserializer())
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private CobbleZonesGson() {}
}

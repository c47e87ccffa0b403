/*
 * Mutable client preferences that Gson fills from client_settings.json; theme and zoneListOrder
 * are stored as id strings, and themeValue maps a null or unknown theme id to TEAL.
 */
package com.brarorel.cobblezones.client;

import java.util.ArrayList;
import java.util.List;

public final class CobbleZonesClientSettings {
    public double backgroundOpacity = 1.0;
    public double uiScale = 2.55;
    public boolean showInfoButtons = true;
    public String theme = CobbleZonesUiTheme.TEAL.id();
    public String zoneListOrder = ZoneListOrder.NAME_ASC.id();
    /**
     * A null list read from JSON is replaced with an empty one by the settings manager.
     */
    public List<String> customZoneOrder = new ArrayList<>();

    public static CobbleZonesClientSettings createDefault() {
        return new CobbleZonesClientSettings();
    }

    public CobbleZonesUiTheme themeValue() {
        return CobbleZonesUiTheme.fromId(theme);
    }

    public ZoneListOrder zoneListOrderValue() {
        return ZoneListOrder.fromId(zoneListOrder);
    }
}

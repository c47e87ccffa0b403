/*
 * Four lists of weather and biome allow and deny strings, each starting empty rather than null.
 */
package com.brarorel.cobblezones.zone;

import java.util.ArrayList;
import java.util.List;

public class ZoneFilters {
    public List<String> weatherWhitelist = new ArrayList<>();
    public List<String> weatherBlacklist = new ArrayList<>();
    public List<String> biomeWhitelist = new ArrayList<>();
    public List<String> biomeBlacklist = new ArrayList<>();
}

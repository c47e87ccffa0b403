/*
 * Per-zone message texts, empty by default.
 */
package com.brarorel.cobblezones.zone;

public class ZoneMessages {
    public String encounterStart = "";
    public String debugFailure = "";
}

/*
 * Sound and particle settings stored with a zone.
 */
package com.brarorel.cobblezones.zone;

public class ZoneEffects {
    public String soundId = "";
    public String particleId = "";
    public int particleCount = 10;
}

/*
 * Pairs separate enter and leave title displays, each starting disabled.
 */
package com.brarorel.cobblezones.zone;

public class ZoneTitleSettings {
    public ZoneTitleDisplay enter = new ZoneTitleDisplay();
    public ZoneTitleDisplay leave = new ZoneTitleDisplay();
}

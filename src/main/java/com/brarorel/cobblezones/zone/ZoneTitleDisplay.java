/*
 * Holds the settings for one zone title as public mutable fields with defaults: whether it shows,
 * text or image mode, its text, image file, placement, size, scale, rotation and tick timings.
 */
package com.brarorel.cobblezones.zone;

public class ZoneTitleDisplay {
    public boolean enabled = false;
    public ZoneTitleMode mode = ZoneTitleMode.VANILLA_TITLE;
    public String title = "";
    public String subtitle = "";

    public String imageFile = "";

    public boolean centered = true;
    public int offsetX = 0;
    public int offsetY = -36;
    public int width = 256;
    public int height = 96;
    public double scale = 1.0;

    public double rotationDegrees = 0.0;

    public int durationTicks = 60;
    public int fadeInTicks = 10;
    public int stayTicks = 50;
    public int fadeOutTicks = 10;
}

/*
 * Each editor page paired with its fixed display title, which title() returns unchanged. Constant
 * order follows declaration, so values() and ordinal() yield pages in the order listed here.
 */
package com.brarorel.cobblezones.client;

public enum ZoneEditorPage {
    SUMMARY("Summary"),
    POKEMON_CONFIG("Pokemon Config"),
    ZONE_HELD_ITEMS("Zone Held Items"),
    FISHING_LOOT("Fishing Loot"),
    ZONE_POKEMON("Zone Pokemon"),
    POKEMON_EDIT("Pokemon Edit"),
    FISHING_LOOT_EDIT("Fishing Loot Edit"),
    POKEMON_HELD_ITEMS("Pokemon Held Items"),
    RARITIES("Rarities"),
    SETTINGS("Settings"),
    ZONE_CONFIG("Zone Config"),
    ZONE_TITLE_MENU("Zone Titles"),
    ZONE_TITLE_ENTER("Enter Title"),
    ZONE_TITLE_LEAVE("Leave Title"),
    ZONE_ENVIRONMENT("Time & Weather"),
    TRIGGER_BLOCKS("Trigger Blocks");

    private final String title;

    ZoneEditorPage(String title) {
        this.title = title;
    }

    /**
     * Returns the label given to the constant in its declaration, for example "Time & Weather" for
     * ZONE_ENVIRONMENT.
     */
    public String title() {
        return title;
    }
}

/*
 * Runs the client-side zone editor: it holds a working copy, the draft, of one saved zone, a zone
 * being created or the defaults for new zones, and sends create, save, delete, teleport and
 * texture payloads to the server. Server snapshots arrive through applyServerState, which either
 * keeps the current draft and its undo history or loads a fresh copy. Control edits pass through
 * apply and edit, which change the draft, record its JSON in History, push the draft into the
 * local client zone state through syncPreview, and then rebuild. The layout in method_25426 places
 * the zone list and the current page through row and area, which share one line and column cursor,
 * the page scroll offset and a list of draw callbacks. Drawing is scaled by scale, and incoming
 * mouse coordinates are divided by it, so all placement happens in unscaled panel units.
 */
package com.brarorel.cobblezones.client;

import com.brarorel.cobblezones.network.CobbleZonesNetworking;
import com.brarorel.cobblezones.util.CobbleZonesGson;
import com.brarorel.cobblezones.util.EncounterTimeWindow;
import com.brarorel.cobblezones.util.EncounterWeatherCondition;
import com.brarorel.cobblezones.util.LegacyTextFormatter;
import com.brarorel.cobblezones.zone.BlockPosData;
import com.brarorel.cobblezones.zone.HeldItemOption;
import com.brarorel.cobblezones.zone.ZoneAdminService;
import com.brarorel.cobblezones.zone.ZoneBlockFilterMode;
import com.brarorel.cobblezones.zone.ZoneDefinition;
import com.brarorel.cobblezones.zone.ZoneEncounterEntry;
import com.brarorel.cobblezones.zone.ZoneFishingLootEntry;
import com.brarorel.cobblezones.zone.ZoneMode;
import com.brarorel.cobblezones.zone.ZoneRarityCategory;
import com.brarorel.cobblezones.zone.ZoneSelectionState;
import com.brarorel.cobblezones.zone.ZoneTitleDisplay;
import com.brarorel.cobblezones.zone.ZoneTitleMode;
import com.cobblemon.mod.common.client.gui.PokemonGuiUtilsKt;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_8710;
import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

public class ZoneEditorScreen extends class_437 {
    /**
     * Height of one layout line in panel units; rows, list entries, scroll sizes and preview areas
     * are all measured in it.
     */
    private static final int ROW = 18;
    /**
     * Height of the header strip; the icon buttons sit inside it and the list and content start
     * just below it.
     */
    private static final int TOP = 26;
    /**
     * The settings' uiScale is divided by this, so a uiScale of 2.55 draws at 1.0 and the slider's
     * top value of 3.4 draws at about 1.33.
     */
    private static final double BASE_SCALE = 2.55D;
    /**
     * Maps each sub-page to the page its Back button opens. Pages that are not keys here are
     * top-level: they get a button on the summary, Back from them goes to SUMMARY, and select
     * leaves them alone when switching zones.
     */
    private static final Map<ZoneEditorPage, ZoneEditorPage> PARENT = Map.of(
        ZoneEditorPage.POKEMON_EDIT, ZoneEditorPage.ZONE_POKEMON,
        ZoneEditorPage.POKEMON_HELD_ITEMS, ZoneEditorPage.POKEMON_EDIT,
        ZoneEditorPage.FISHING_LOOT_EDIT, ZoneEditorPage.FISHING_LOOT,
        ZoneEditorPage.ZONE_TITLE_ENTER, ZoneEditorPage.ZONE_TITLE_MENU,
        ZoneEditorPage.ZONE_TITLE_LEAVE, ZoneEditorPage.ZONE_TITLE_MENU,
        ZoneEditorPage.SETTINGS, ZoneEditorPage.SUMMARY
    );

    /**
     * The zones as last received from the server; syncPreview puts the draft in place of the
     * edited zone without changing this list.
     */
    private List<ZoneDefinition> zones = new ArrayList<>();
    private ZoneSelectionState selection = new ZoneSelectionState();
    private ZoneDefinition defaultSettings;
    private List<String> textureNames = new ArrayList<>();
    /**
     * Working copy being edited, or null when no zone is selected; every page except Settings
     * needs it.
     */
    private ZoneDefinition draft;
    /**
     * Name the draft was loaded under. It identifies the zone in save, delete and teleport
     * payloads even after the draft is renamed, and it picks the highlighted list entry.
     */
    private String originalName = "";
    /**
     * Draft JSON at load time; the background compares against it for the unsaved-changes note,
     * and keepOrLoad compares a new server copy against it.
     */
    private String originalJson = "";
    /**
     * creating and editingDefaults are set together by applyServerState, select, load paths and
     * Edit Defaults, and are never both true after those paths run.
     */
    private boolean creating;
    private boolean editingDefaults;
    private boolean waitingForKey;
    private boolean confirmDelete;
    private boolean infoShown;
    private ZoneEditorPage page = ZoneEditorPage.SUMMARY;
    /**
     * Indices of the encounter and loot entry opened on the edit pages; entry() and loot() clamp
     * them before use.
     */
    private int entryIndex;
    private int lootIndex;
    /**
     * Undo and redo states of the draft; reset on every load.
     */
    private final History history = new History();
    private final ZoneEditorScrollState listScroll = new ZoneEditorScrollState();
    private final ZoneEditorScrollState pageScroll = new ZoneEditorScrollState();
    /**
     * Text typed into fields that are not bound to the draft (the Pokemon search, new ids, the
     * chosen local PNG), keyed by field label so it survives rebuilds.
     */
    private final Map<String, String> pending = new HashMap<>();
    /**
     * previews supplies Pokemon renders and form names; previewState is the single FloatingState
     * passed to every Pokemon drawing.
     */
    private final PokemonPreviewCache previews = new PokemonPreviewCache();
    private final FloatingState previewState = new FloatingState();
    /**
     * Setters for the encounter and loot rows captured when a rarity rename began; renameRarity
     * replays them with each new name.
     */
    private final List<Consumer<String>> renamedRows = new ArrayList<>();
    private PokemonSearchIndex searchIndex;
    /**
     * Draw callbacks gathered during layout (labels, previews, the title preview) and run at the
     * end of the background pass, in panel coordinates.
     */
    private final List<Consumer<class_332>> decorations = new ArrayList<>();
    /**
     * Label of the text field that had focus before the last rebuild; row gives focus back to the
     * field with the same label.
     */
    private String focusedLabel;
    private double scale = 1.0D;
    private int panelWidth;
    private int panelHeight;
    private int listWidth;
    private int contentX;
    private int contentY;
    private int contentWidth;
    /**
     * visibleLines and pageLines size the page's scroll window; listCount and listVisible do the
     * same for the zone list.
     */
    private int visibleLines;
    private int pageLines;
    private int listCount;
    private int listVisible;
    /**
     * Layout cursor: columns per line, the current line and column, and the label indent; row and
     * area advance it in order, so pages must place rows top to bottom.
     */
    private int columns;
    private int line;
    private int column;
    private int indent;

    public ZoneEditorScreen(List<ZoneDefinition> zones, ZoneSelectionState selection, String selectedZoneName, ZoneDefinition defaultSettings, List<String> textureNames) {
        super(class_2561.method_43470("CobbleZones Editor"));
        applyServerState(zones, selection, selectedZoneName, defaultSettings, textureNames);
    }

    /**
     * Takes a fresh server snapshot, turning null parts into empty values or a template. A create
     * request starts a new draft from the defaults and the selection; while editing defaults the
     * defaults draft is kept or reloaded; otherwise the zone being edited is kept when it still
     * exists. Always returns true.
     */
    public boolean applyServerState(List<ZoneDefinition> zones, ZoneSelectionState selection, String selectedZoneName, ZoneDefinition defaultSettings, List<String> textureNames) {
        this.zones = zones == null ? new ArrayList<>() : zones;
        this.selection = selection == null ? new ZoneSelectionState() : selection;
        this.defaultSettings = defaultSettings == null ? ZoneDefinition.createTemplate() : defaultSettings;
        this.textureNames = textureNames == null ? new ArrayList<>() : textureNames;
        // The create marker builds a draft named new_zone from the selection's dimension and
        // corners and the default settings, and shows the summary with its name field.
        if (ZoneAdminService.CREATE_DRAFT_ZONE.equals(selectedZoneName)) {
            editingDefaults = false;
            creating = true;
            load(ZoneDefinition.createFromTemplate("new_zone", this.selection.dimension, this.selection.pos1, this.selection.pos2, this.defaultSettings), "");
            page = ZoneEditorPage.SUMMARY;
        } else if (editingDefaults) {
            keepOrLoad(this.defaultSettings, "");
        } else {
            // The zone under edit wins unless it was being created or is gone from the snapshot,
            // for instance after a rename or delete; then the requested name is tried, and then
            // the first zone in list order. With no zones the target is empty and no draft is
            // loaded.
            String target = !creating && find(originalName) != null ? originalName : selectedZoneName;
            if (find(target) == null) {
                List<ZoneDefinition> ordered = orderedZones();
                target = ordered.isEmpty() ? "" : ordered.get(0).name;
            }
            // creating is cleared before keepOrLoad, because load ends in syncPreview, which only
            // shows the draft in place of its zone when creating is false.
            creating = false;
            keepOrLoad(find(target), target);
        }
        rebuild();
        return true;
    }

    /**
     * Called once a texture's size is known: the enter and leave titles that use that file take
     * its width and height. The change goes through edit with no key, so it becomes a separate
     * undo step and records nothing when the size was already right. Returns false with no draft
     * or no cached preview.
     */
    public boolean applyTitleTextureDimensionsFromCache(String fileName) {
        ZoneTitleOverlayState.TexturePreview preview = ZoneTitleOverlayState.previewTexture(fileName);
        if (draft == null || preview == null) {
            return false;
        }
        edit(null, () -> {
            for (ZoneTitleDisplay title : List.of(draft.titles.enter, draft.titles.leave)) {
                if (fileName.equals(title.imageFile)) {
                    title.width = preview.width();
                    title.height = preview.height();
                }
            }
        });
        return true;
    }

    // Zone list order: A-Z, Z-A, priority either way (ties by name), or the saved custom order (unlisted zones last, by name).
    static List<ZoneDefinition> orderZones(List<ZoneDefinition> zones, ZoneListOrder order, List<String> customOrder) {
        // Names compare in lower case, so sorting by name ignores case.
        Comparator<ZoneDefinition> byName = Comparator.comparing(zone -> zone.name.toLowerCase(Locale.ROOT));
        Comparator<ZoneDefinition> byPriority = Comparator.comparingInt(zone -> zone.priority);
        Comparator<ZoneDefinition> comparator = switch (order) {
            case NAME_ASC -> byName;
            case NAME_DESC -> byName.reversed();
            case PRIORITY_DESC -> byPriority.reversed().thenComparing(byName);
            case PRIORITY_ASC -> byPriority.thenComparing(byName);
            // Zones missing from the saved order get Integer.MAX_VALUE from customIndex, so they
            // sort after all listed zones and among themselves by name.
            case CUSTOM -> Comparator.<ZoneDefinition>comparingInt(zone -> customIndex(customOrder, zone.name)).thenComparing(byName);
        };
        // Sorts a copy, so the caller's list keeps its order.
        List<ZoneDefinition> sorted = new ArrayList<>(zones);
        sorted.sort(comparator);
        return sorted;
    }

    // The custom order after moving a zone up one place in the list as shown.
    static List<String> moveUp(List<ZoneDefinition> shown, String name) {
        // The result names every shown zone, so a move also writes zones that were unlisted into
        // the custom order. Moving c in a, b, c gives a, c, b; a name at the top or not shown
        // gives the names unchanged.
        List<String> names = new ArrayList<>();
        shown.forEach(zone -> names.add(zone.name));
        int index = names.indexOf(name);
        if (index > 0) {
            Collections.swap(names, index, index - 1);
        }
        return names;
    }

    private static int customIndex(List<String> customOrder, String name) {
        // A null custom order is treated as empty, so every zone gets Integer.MAX_VALUE; names
        // match without regard to case.
        for (int index = 0; customOrder != null && index < customOrder.size(); index++) {
            if (customOrder.get(index).equalsIgnoreCase(name)) {
                return index;
            }
        }
        return Integer.MAX_VALUE;
    }

    // Undo/redo history of the draft's JSON states; consecutive edits under the same key (typing in one field, dragging one slider) make one step.
    static final class History {
        /**
         * At most this many states are kept; the oldest is dropped when a new one would go past
         * it.
         */
        private static final int LIMIT = 100;
        private final List<String> states = new ArrayList<>();
        /**
         * -1 until the first reset; record refuses every state until then.
         */
        private int index = -1;
        private String lastKey;

        void reset(String state) {
            states.clear();
            states.add(state);
            index = 0;
            lastKey = null;
        }

        /**
         * Returns false, changing nothing, when there is no history yet or the state equals the
         * current one, so a no-op edit makes no step and edit skips the preview sync and rebuild.
         */
        boolean record(String state, String key) {
            if (index < 0 || state.equals(states.get(index))) {
                return false;
            }
            // A new state after some undos throws away the redo tail.
            states.subList(index + 1, states.size()).clear();
            // Same key as the last record replaces the current state instead of adding one; index
            // above zero keeps the loaded base state from being overwritten. Typing "ab" into Zone
            // Name adds a step for "a", replaces it with "ab", and one undo returns to the loaded
            // state.
            if (key != null && key.equals(lastKey) && index > 0) {
                states.set(index, state);
            } else {
                states.add(state);
                index++;
                // At 101 states the first is removed and the index moves down with it, so it still
                // points at the newest state.
                if (states.size() > LIMIT) {
                    states.remove(0);
                    index--;
                }
            }
            lastKey = key;
            return true;
        }

        /**
         * Clearing lastKey makes the next typed change start a new step rather than overwrite the
         * state reached by undo; returns null when there is nothing to undo, which restore
         * ignores.
         */
        String undo() {
            lastKey = null;
            return canUndo() ? states.get(--index) : null;
        }

        /**
         * True when an edit under this key would merge into the current step; renameRarity uses it
         * to tell the first keystroke of a rename from later ones.
         */
        boolean continues(String key) {
            return key != null && key.equals(lastKey);
        }

        String redo() {
            lastKey = null;
            return canRedo() ? states.get(++index) : null;
        }

        boolean canUndo() {
            return index > 0;
        }

        boolean canRedo() {
            return index >= 0 && index < states.size() - 1;
        }
    }

    @Override
    protected void method_25426() {
        CobbleZonesClientSettings settings = settings();
        // Panel size is the screen's field_22789 and field_22790 divided by scale; at scale 1.333
        // a 640 wide screen gives a 480 wide panel, and method_25394 scales it back up.
        scale = settings.uiScale / BASE_SCALE;
        panelWidth = (int) (this.field_22789 / scale);
        panelHeight = (int) (this.field_22790 / scale);
        // The list takes a quarter of the panel, capped at 118.
        listWidth = Math.min(118, panelWidth / 4);
        decorations.clear();
        // Icon buttons are placed right to left, 22 apart, starting 24 from the right edge; the
        // info button only takes a slot when enabled.
        int x = panelWidth - 24;
        method_37063(icon(x, "Settings", CobbleZonesButtonWidget.ButtonIcon.GEAR, () -> open(ZoneEditorPage.SETTINGS)));
        if (settings.showInfoButtons) {
            method_37063(icon(x -= 22, "Info", CobbleZonesButtonWidget.ButtonIcon.INFO, () -> {
                infoShown = !infoShown;
                rebuild();
            }));
        }
        // The redo and undo icons' field_22763 is set from canRedo and canUndo at each layout, so
        // they follow the history as of the last rebuild.
        method_37063(icon(x -= 22, "Redo", CobbleZonesButtonWidget.ButtonIcon.REDO, () -> restore(history.redo()))).field_22763 = history.canRedo();
        // Uses x - 22 rather than x -= 22 because no icon follows.
        method_37063(icon(x - 22, "Undo", CobbleZonesButtonWidget.ButtonIcon.UNDO, () -> restore(history.undo()))).field_22763 = history.canUndo();
        buildList(settings);

        contentX = listWidth + 14;
        // The content moves down 12 when the info line is shown, leaving room for the page
        // description drawn at TOP + 6.
        contentY = TOP + 6 + (infoShown && settings.showInfoButtons ? 12 : 0);
        contentWidth = panelWidth - contentX - 8;
        // Lines that fit between contentY and 28 above the bottom, at least one. With a panel 300
        // high and contentY 32 this is (300 - 28 - 32) / 18 = 13.
        visibleLines = Math.max(1, (panelHeight - 28 - contentY) / ROW);
        int bottom = panelHeight - 22;
        if (page != ZoneEditorPage.SUMMARY) {
            // Back goes to the page's parent, or to SUMMARY for top-level pages.
            method_37063(button(contentX, bottom, 56, "Back", CobbleZonesButtonWidget.Style.NEUTRAL, () -> open(PARENT.getOrDefault(page, ZoneEditorPage.SUMMARY))));
        }
        if (editingDefaults) {
            // Leaving defaults selects the first zone in list order, or an empty name, which loads
            // no draft.
            method_37063(button(contentX + 60, bottom, 84, "Exit Defaults", CobbleZonesButtonWidget.Style.NEUTRAL, () -> select(orderedZones().isEmpty() ? "" : orderedZones().get(0).name)));
        }
        // Settings changes save at once, so that page has no Save button.
        if (draft != null && page != ZoneEditorPage.SETTINGS) {
            String label = creating ? "Create Zone" : editingDefaults ? "Save Defaults" : "Save Zone";
            method_37063(button(panelWidth - 96, bottom, 88, label, CobbleZonesButtonWidget.Style.SUCCESS, this::save));
        }

        columns = 2;
        line = 0;
        column = 0;
        // The offset the rows are about to use is remembered, so a change made by the clamp below
        // can be detected.
        int offset = pageScroll.offset();
        buildPage();
        // Closes a half-filled last line, so pageLines counts it.
        full();
        pageLines = line;
        // The page may have shrunk below the old offset; after clamping, the rows just placed used
        // the stale offset, so method_41843 is called again.
        pageScroll.clamp(pageLines, visibleLines);
        if (pageScroll.offset() != offset) {
            method_41843();
        }
    }

    /**
     * Builds the order button and the visible slice of zone entries. Pressing the order button
     * moves to the next order and saves the settings at once.
     */
    private void buildList(CobbleZonesClientSettings settings) {
        ZoneListOrder order = settings.zoneListOrderValue();
        method_37063(button(6, TOP + 6, listWidth, "Order: " + order.label(), CobbleZonesButtonWidget.Style.TEAL, () -> {
            settings.zoneListOrder = order.next().id();
            CobbleZonesClientSettingsManager.update(settings);
            rebuild();
        }));
        List<ZoneDefinition> ordered = orderedZones();
        int top = TOP + 26;
        listCount = ordered.size();
        // Entries fit below the order button with an 8 unit margin; at least one is shown.
        listVisible = Math.max(1, (panelHeight - 8 - top) / ROW);
        listScroll.clamp(listCount, listVisible);
        // Only entries inside the list's scroll window become buttons, each clipped to the list's
        // rectangle.
        for (int index = listScroll.offset(); index < Math.min(listCount, listScroll.offset() + listVisible); index++) {
            String name = ordered.get(index).name;
            // The highlight only marks a saved zone being edited, never the defaults or a zone
            // being created.
            boolean selected = !editingDefaults && !creating && name.equalsIgnoreCase(originalName);
            CobbleZonesButtonWidget entry = button(6, top + (index - listScroll.offset()) * ROW, listWidth, name,
                selected ? CobbleZonesButtonWidget.Style.TEAL : CobbleZonesButtonWidget.Style.NEUTRAL, () -> select(name))
                .withClip(6, top, listWidth, listVisible * ROW, scale);
            // In the custom order a secondary press moves the entry up one place, saving the whole
            // shown order through moveUp.
            if (order == ZoneListOrder.CUSTOM) {
                entry.withSecondaryPressAction(button -> {
                    settings.customZoneOrder = moveUp(orderedZones(), name);
                    CobbleZonesClientSettingsManager.update(settings);
                    rebuild();
                });
            }
            method_37063(entry);
        }
    }

    private void buildPage() {
        // Settings come first because that page works without a draft.
        if (page == ZoneEditorPage.SETTINGS) {
            buildSettings();
            return;
        }
        // With no draft, every other page shows only the hint, in one column.
        if (draft == null) {
            columns = 1;
            row("No zone selected.");
            row("Mark two corners with the wand, then sneak + attack.");
            return;
        }
        switch (page) {
            case SUMMARY -> buildSummary();
            case ZONE_CONFIG -> buildZoneConfig();
            case POKEMON_CONFIG -> buildPokemonConfig();
            case RARITIES -> buildRarities();
            case ZONE_ENVIRONMENT -> buildEnvironment();
            // Block filters page: two id lists followed by the spawn block mode, which cycles
            // through the enum's values.
            case TRIGGER_BLOCKS -> {
                idList("Trigger Blocks", () -> draft.triggerBlocks);
                idList("Spawn Blocks", () -> draft.spawnBlocks);
                row(null, cycle("Spawn Block Mode", List.of(ZoneBlockFilterMode.values()), draft.spawnBlockMode, ZoneBlockFilterMode::displayName, value -> draft.spawnBlockMode = value));
            }
            case ZONE_HELD_ITEMS -> heldItems(() -> draft.globalHeldItems);
            // One row per title, showing Off when disabled and the title mode otherwise, with a
            // button opening that title's page.
            case ZONE_TITLE_MENU -> {
                columns(1);
                for (ZoneEditorPage target : List.of(ZoneEditorPage.ZONE_TITLE_ENTER, ZoneEditorPage.ZONE_TITLE_LEAVE)) {
                    ZoneTitleDisplay title = target == ZoneEditorPage.ZONE_TITLE_ENTER ? draft.titles.enter : draft.titles.leave;
                    row(target.title() + ": " + (title.enabled ? title.mode.displayName() : "Off"), button(target.title(), () -> open(target)));
                }
            }
            case ZONE_TITLE_ENTER, ZONE_TITLE_LEAVE -> buildTitle();
            case ZONE_POKEMON -> buildZonePokemon();
            case POKEMON_EDIT -> buildPokemonEdit();
            case POKEMON_HELD_ITEMS -> {
                // entry() is null when the zone has no encounters, leaving the page empty.
                if (entry() != null) {
                    row("Held items of " + entry().species);
                    heldItems(() -> entry().heldItems);
                }
            }
            case FISHING_LOOT -> buildFishingLoot();
            case FISHING_LOOT_EDIT -> buildFishingLootEdit();
            default -> {
            }
        }
    }

    /**
     * First six facts fill two columns, the dimension and bounds get full lines; a zone being
     * created stops after its name field, so it shows no page buttons, teleport or delete.
     */
    private void buildSummary() {
        ZoneDefinition zone = draft;
        row("Name: " + zone.name);
        row("Mode: " + zone.mode.displayName());
        row("Priority: " + zone.priority);
        row("Enabled: " + (zone.enabled ? "Yes" : "No"));
        row("Pokemon: " + zone.encounters.size() + "  Loot: " + zone.fishingLoot.size());
        row("Rarities: " + zone.rarities.size());
        columns(1);
        row("Dimension: " + zone.dimension);
        row("Bounds: " + (zone.hasBounds() ? zone.minX() + " " + zone.minY() + " " + zone.minZ() + " to " + zone.maxX() + " " + zone.maxY() + " " + zone.maxZ() : "not set"));
        if (creating) {
            row("New zone from the default settings and the selection.");
            row("Zone Name", field("Zone Name", zone.name, value -> draft.name = value));
            return;
        }
        // Page buttons, three per line, for every page other than SUMMARY that is not a sub-page
        // in PARENT, in enum order.
        columns(3);
        for (ZoneEditorPage target : ZoneEditorPage.values()) {
            if (target != ZoneEditorPage.SUMMARY && !PARENT.containsKey(target)) {
                row(null, button(target.title(), () -> open(target)));
            }
        }
        columns(2);
        // Teleport and delete use originalName, so they act on the saved zone even if the draft
        // has been renamed.
        if (!editingDefaults) {
            row(null, button("Teleport", () -> send(new CobbleZonesNetworking.TeleportZonePayload(originalName))));
            // Delete takes two presses: the first arms it and relabels the button, the second
            // sends the delete and disarms. open and load disarm it too. The 10 width is only a
            // placeholder, as row sets every control's size.
            row(null, button(0, 0, 10, confirmDelete ? "Confirm Delete" : "Delete Zone", CobbleZonesButtonWidget.Style.DANGER, () -> {
                if (confirmDelete) {
                    send(new CobbleZonesNetworking.DeleteZonePayload(originalName));
                }
                confirmDelete = !confirmDelete;
                rebuild();
            }));
        }
    }

    private void buildZoneConfig() {
        ZoneDefinition zone = draft;
        // Every control on this page writes through the draft field, not the local zone, so its
        // setter still reaches the current draft after undo replaces it.
        row("Zone Name", field("Zone Name", zone.name, value -> draft.name = value));
        row(null, toggle("Enabled", zone.enabled, value -> draft.enabled = value));
        row(null, cycle("Mode", List.of(ZoneMode.values()), zone.mode, ZoneMode::displayName, value -> draft.mode = value));
        row("Priority", number("Priority", zone.priority, true, value -> draft.priority = value.intValue()));
        row("Dimension", field("Dimension", zone.dimension, value -> draft.dimension = value.trim()));
        // Copies the selection's corners and dimension into the draft. The corners are JSON
        // copies, so the draft does not share objects with the selection; with a corner missing
        // nothing changes and edit records no step.
        row(null, button("Use Selection", () -> apply(null, () -> {
            if (selection.pos1 != null && selection.pos2 != null) {
                draft.pos1 = copy(selection.pos1, BlockPosData.class);
                draft.pos2 = copy(selection.pos2, BlockPosData.class);
                draft.dimension = selection.dimension;
            }
        })));
        // Text that parsePosition cannot read leaves the corner as it was.
        row("Corner 1", field("Corner 1", position(zone.pos1), value -> draft.pos1 = parsePosition(value, draft.pos1)));
        row("Corner 2", field("Corner 2", position(zone.pos2), value -> draft.pos2 = parsePosition(value, draft.pos2)));
        row(null, toggle("Debug", zone.debug, value -> draft.debug = value));
        row(null, toggle("Movement Required", zone.movementRequired, value -> draft.movementRequired = value));
        row(null, toggle("Run Ends Encounter", zone.runButtonEndsEncounter, value -> draft.runButtonEndsEncounter = value));
        row(null, slider("Particles", 0, 100, 1, zone.effects.particleCount, value -> draft.effects.particleCount = value.intValue()));
        columns(1);
        row("Encounter Message", field("Encounter Message", zone.messages.encounterStart, value -> draft.messages.encounterStart = value));
    }

    private void buildPokemonConfig() {
        ZoneDefinition zone = draft;
        // Check Ticks is kept at one or more; the cooldowns, group sizes and distances below are
        // kept at zero or more, Max Active at one or more.
        row("Check Ticks", number("Check Ticks", zone.encounterCheckIntervalTicks, true, value -> draft.encounterCheckIntervalTicks = Math.max(1, value.intValue())));
        row(null, slider("Encounter Chance", 0, 100, 0.5D, zone.baseEncounterChancePercent, value -> draft.baseEncounterChancePercent = value));
        row("Cooldown", number("Cooldown", zone.perPlayerCooldownTicks, true, value -> draft.perPlayerCooldownTicks = Math.max(0, value.intValue())));
        row("Zone Cooldown", number("Zone Cooldown", zone.globalCooldownTicks, true, value -> draft.globalCooldownTicks = Math.max(0, value.intValue())));
        // Shiny % is optional: a blank field stores null, and text that does not parse keeps the
        // previous value.
        class_342 shiny = field("Shiny %", zone.shinyChancePercent == null ? "" : format(zone.shinyChancePercent),
            value -> draft.shinyChancePercent = value.isBlank() ? null : parse(value, draft.shinyChancePercent));
        // Placeholder shown while the field is empty.
        shiny.method_47404(class_2561.method_43470("each Pokemon's"));
        row("Shiny %", shiny);
        // The first full ends the half-filled line so the heading starts a new one; the second
        // ends the heading's line so Group Min starts at the left.
        full();
        row("SPAWN zones:");
        full();
        row("Group Min", number("Group Min", zone.spawnGroupMin, true, value -> draft.spawnGroupMin = Math.max(0, value.intValue())));
        row("Group Max", number("Group Max", zone.spawnGroupMax, true, value -> draft.spawnGroupMax = Math.max(0, value.intValue())));
        row("Max Active", number("Max Active", zone.spawnMaxActiveCount, true, value -> draft.spawnMaxActiveCount = Math.max(1, value.intValue())));
        row("Despawn Secs", number("Despawn Secs", zone.spawnNoPlayersDespawnSeconds, true, value -> draft.spawnNoPlayersDespawnSeconds = Math.max(0, value.intValue())));
        row("Min Distance", number("Min Distance", zone.spawnMinDistanceBlocks, true, value -> draft.spawnMinDistanceBlocks = Math.max(0, value.intValue())));
        row("Max Distance", number("Max Distance", zone.spawnMaxDistanceBlocks, true, value -> draft.spawnMaxDistanceBlocks = Math.max(0, value.intValue())));
        row(null, toggle("Allow Leaving Zone", zone.spawnAllowLeavingZone, value -> draft.spawnAllowLeavingZone = value));
    }

    private void buildRarities() {
        columns(1);
        // Each row captures its index in at; the setters look the rarity up again by that index,
        // so they act on the current draft after an undo.
        for (int index = 0; index < draft.rarities.size(); index++) {
            int at = index;
            ZoneRarityCategory rarity = draft.rarities.get(index);
            String nameLabel = "Rarity " + (at + 1) + " Name";
            // The name field's label doubles as the history key passed to renameRarity, so one
            // rename is one undo step.
            row("#" + (at + 1),
                field(nameLabel, rarity.name, value -> renameRarity(draft.rarities.get(at), nameLabel, value)),
                number("Rarity " + (at + 1) + " Weight", rarity.weight, false, value -> draft.rarities.get(at).weight = Math.max(0.0D, value)),
                button("Remove " + (at + 1), () -> apply(null, () -> {
                    // The last rarity cannot be removed. Encounter and loot rows of a removed
                    // rarity move to the first remaining rarity; the null key makes renameRarity
                    // capture them afresh.
                    if (draft.rarities.size() > 1) {
                        ZoneRarityCategory removed = draft.rarities.remove(at);
                        renameRarity(removed, null, draft.rarities.get(0).name);
                    }
                })));
        }
        // New rarities are named from the count after adding, so three existing rarities give
        // Rarity4, with weight 1.
        row(null, button("Add Rarity", () -> apply(null, () -> draft.rarities.add(new ZoneRarityCategory("Rarity" + (draft.rarities.size() + 1), 1.0D)))));
    }

    // A rename moves the encounter and loot rows that held the rarity when the edit of its name began (a new history step), so a name typed
    // through another rarity's name takes none of that rarity's rows.
    private void renameRarity(ZoneRarityCategory rarity, String key, String name) {
        // Later keystrokes of the same rename reuse the rows captured at its start.
        if (!history.continues(key)) {
            String previous = rarity.name;
            renamedRows.clear();
            // Rows match the old name without regard to case; null entries are skipped.
            draft.encounters.stream().filter(entry -> entry != null && previous.equalsIgnoreCase(entry.rarityCategory)).forEach(entry -> renamedRows.add(value -> entry.rarityCategory = value));
            draft.fishingLoot.stream().filter(loot -> loot != null && previous.equalsIgnoreCase(loot.rarityCategory)).forEach(loot -> renamedRows.add(value -> loot.rarityCategory = value));
        }
        rarity.name = name;
        // Rows captured at the rename's start take every new name, including after the rarity's
        // text passes through another rarity's name.
        renamedRows.forEach(row -> row.accept(name));
    }

    private void buildEnvironment() {
        // Time windows are shown by their enum names.
        row(null, cycle("Time Window", List.of(EncounterTimeWindow.values()), draft.timeWindow, Enum::name, value -> draft.timeWindow = value));
        full();
        for (EncounterWeatherCondition weather : EncounterWeatherCondition.values()) {
            // ANY gets no row: each other weather gets a three-way state built from the two filter
            // lists.
            if (weather == EncounterWeatherCondition.ANY) {
                continue;
            }
            String id = weather.name();
            // The whitelist is checked first, so an id present in both lists shows as Whitelist.
            String state = contains(draft.filters.weatherWhitelist, id) ? "Whitelist" : contains(draft.filters.weatherBlacklist, id) ? "Blacklist" : "Any";
            // Cycles Any, Whitelist, Blacklist. The setter removes the id from both lists first,
            // so after a change it is in at most one.
            row(null, cycle("Weather " + weather.displayName(), List.of("Any", "Whitelist", "Blacklist"), state, Function.identity(), value -> {
                draft.filters.weatherWhitelist.removeIf(id::equalsIgnoreCase);
                draft.filters.weatherBlacklist.removeIf(id::equalsIgnoreCase);
                if (!value.equals("Any")) {
                    (value.equals("Whitelist") ? draft.filters.weatherWhitelist : draft.filters.weatherBlacklist).add(id);
                }
            }));
        }
        idList("Biome Whitelist", () -> draft.filters.biomeWhitelist);
        idList("Biome Blacklist", () -> draft.filters.biomeBlacklist);
    }

    /**
     * Takes a supplier rather than a list so each button's action reads the list of the draft
     * current at the press, which may have been replaced by undo.
     */
    private void idList(String label, Supplier<List<String>> list) {
        columns(1);
        row(label + " (" + (list.get().isEmpty() ? "none" : list.get().size()) + ")");
        for (String id : list.get()) {
            // Removal is by value, so the first equal id in the list goes.
            row(id, button("Remove " + id, () -> apply(null, () -> list.get().remove(id))));
        }
        String key = "New " + label;
        // The typed id stays in pending until Add is pressed; Add trims it, clears the field's
        // text, and adds it unless it is empty or already present without regard to case.
        row("Add", pendingField(key, false), button("Add to " + label, () -> {
            String id = pending.getOrDefault(key, "").trim();
            pending.remove(key);
            apply(null, () -> {
                if (!id.isEmpty() && !contains(list.get(), id)) {
                    list.get().add(id);
                }
            });
        }));
    }

    /**
     * Held item rows of the zone or of one Pokemon: ids are trimmed and chances kept between 0 and
     * 100, so 150 is stored as 100.
     */
    private void heldItems(Supplier<List<HeldItemOption>> list) {
        columns(1);
        for (int index = 0; index < list.get().size(); index++) {
            int at = index;
            HeldItemOption option = list.get().get(index);
            row("#" + (at + 1),
                field("Held Item " + (at + 1), option.itemId, value -> list.get().get(at).itemId = value.trim()),
                number("Held Chance " + (at + 1), option.chancePercent, false, value -> list.get().get(at).chancePercent = Math.max(0.0D, Math.min(100.0D, value))),
                button("Remove " + (at + 1), () -> apply(null, () -> list.get().remove(at))));
        }
        // New held items start with an empty id and a chance of 100.
        row(null, button("Add Held Item", () -> apply(null, () -> list.get().add(new HeldItemOption("", 100.0D)))));
    }

    /**
     * The page decides which title is edited; the setters call this again instead of capturing a
     * title, so they reach the current draft after undo.
     */
    private ZoneTitleDisplay title() {
        return page == ZoneEditorPage.ZONE_TITLE_LEAVE ? draft.titles.leave : draft.titles.enter;
    }

    private void buildTitle() {
        ZoneTitleDisplay title = title();
        row(null, toggle("Title Enabled", title.enabled, value -> title().enabled = value));
        row(null, cycle("Title Mode", List.of(ZoneTitleMode.values()), title.mode, ZoneTitleMode::displayName, value -> title().mode = value));
        row("Title", field("Title Text", title.title, value -> title().title = value));
        row("Subtitle", field("Subtitle Text", title.subtitle, value -> title().subtitle = value));
        // An empty name comes first in the image list and is shown as None.
        List<String> images = new ArrayList<>(List.of(""));
        images.addAll(textureNames);
        // Picking an image whose texture preview is already cached also sets the title's width and
        // height to the image's size.
        row(null, cycle("Image", images, title.imageFile, value -> value.isEmpty() ? "None" : value, value -> {
            title().imageFile = value;
            ZoneTitleOverlayState.TexturePreview preview = ZoneTitleOverlayState.previewTexture(value);
            if (preview != null) {
                title().width = preview.width();
                title().height = preview.height();
            }
        }));
        // PNG files in the local texture folder; the chosen one is the one picked last if still
        // present, else the first, else none.
        List<String> local = localTextures();
        String chosen = local.contains(pending.getOrDefault("Local PNG", "")) ? pending.get("Local PNG") : local.isEmpty() ? "" : local.get(0);
        row(null, toggle("Centered", title.centered, value -> title().centered = value));
        columns(1);
        row(null, button("Local PNG: " + (chosen.isEmpty() ? "none" : chosen), () -> {
            if (!local.isEmpty()) {
                // Moves to the next local file, wrapping from last to first.
                pending.put("Local PNG", local.get((local.indexOf(chosen) + 1) % local.size()));
                rebuild();
            }
        }), button("Import", () -> importTexture(chosen)));
        columns(2);
        row("Offset X", number("Offset X", title.offsetX, true, value -> title().offsetX = value.intValue()));
        row("Offset Y", number("Offset Y", title.offsetY, true, value -> title().offsetY = value.intValue()));
        row("Width", number("Width", title.width, true, value -> title().width = Math.max(1, value.intValue())));
        row("Height", number("Height", title.height, true, value -> title().height = Math.max(1, value.intValue())));
        row(null, slider("Scale", 0.1D, 4.0D, 0.05D, title.scale, value -> title().scale = value));
        row(null, slider("Rotation", -180, 180, 1, title.rotationDegrees, value -> title().rotationDegrees = value));
        row("Duration", number("Duration", title.durationTicks, true, value -> title().durationTicks = Math.max(1, value.intValue())));
        row("Fade In", number("Fade In", title.fadeInTicks, true, value -> title().fadeInTicks = Math.max(0, value.intValue())));
        row("Stay", number("Stay", title.stayTicks, true, value -> title().stayTicks = Math.max(0, value.intValue())));
        row("Fade Out", number("Fade Out", title.fadeOutTicks, true, value -> title().fadeOutTicks = Math.max(0, value.intValue())));
        // An image not yet loaded on this client is requested from the server, only when
        // markTextureRequested returns true for that file.
        if (!title.imageFile.isBlank() && !ZoneTitleOverlayState.hasTexture(title.imageFile) && ZoneTitleOverlayState.markTextureRequested(title.imageFile)) {
            send(new CobbleZonesNetworking.RequestZoneTexturePayload(title.imageFile));
        }
        // Two-line preview box. A custom image is scaled to fit the box minus a 4 unit margin,
        // keeping its aspect and centred: a 128 by 64 image in a 300 by 34 box gets fit = min(296
        // / 128, 30 / 64) = 0.46875 and is drawn 60 by 30.
        area(2, (context, box) -> {
            context.method_49601(box[0], box[1], box[2], box[3], 0xFF000000 | settings().themeValue().borderColor());
            ZoneTitleOverlayState.TexturePreview preview = ZoneTitleOverlayState.previewTexture(title.imageFile);
            if (title.mode == ZoneTitleMode.CUSTOM_IMAGE && preview != null) {
                double fit = Math.min((box[2] - 4) / (double) preview.width(), (box[3] - 4) / (double) preview.height());
                int width = Math.max(1, (int) (preview.width() * fit));
                int height = Math.max(1, (int) (preview.height() * fit));
                context.method_25290(preview.textureId(), box[0] + (box[2] - width) / 2, box[1] + (box[3] - height) / 2, 0.0F, 0.0F, width, height, width, height);
            } else {
                // Without a loaded image the custom mode shows a grey status line; other modes
                // show the title and subtitle, both passed through LegacyTextFormatter.
                context.method_27534(this.field_22793, LegacyTextFormatter.parse(title.mode == ZoneTitleMode.CUSTOM_IMAGE ? "&7" + (title.imageFile.isBlank() ? "No image" : "Loading " + title.imageFile) : title.title), box[0] + box[2] / 2, box[1] + 6, 0xFFFFFFFF);
                context.method_27534(this.field_22793, LegacyTextFormatter.parse(title.mode == ZoneTitleMode.CUSTOM_IMAGE ? "" : title.subtitle), box[0] + box[2] / 2, box[1] + 20, 0xFFFFFFFF);
            }
        });
    }

    /**
     * Names ending in .png in any case, sorted; a missing folder or any read error gives an empty
     * list.
     */
    private List<String> localTextures() {
        try (Stream<Path> files = Files.list(localTextureDirectory())) {
            return files.map(file -> file.getFileName().toString()).filter(name -> name.toLowerCase(Locale.ROOT).endsWith(".png")).sorted().toList();
        } catch (IOException exception) {
            return List.of();
        }
    }

    /**
     * An empty name does nothing; a file that cannot be read is skipped without a message.
     */
    private void importTexture(String fileName) {
        if (fileName.isEmpty()) {
            return;
        }
        try {
            send(new CobbleZonesNetworking.UploadZoneTexturePayload(fileName, Files.readAllBytes(localTextureDirectory().resolve(fileName))));
        } catch (IOException ignored) {
        }
    }

    private static Path localTextureDirectory() {
        return FabricLoader.getInstance().getConfigDir().resolve("CobbleZones").resolve("textures");
    }

    /**
     * The search field is live, so each keystroke rebuilds and the results follow the typing. The
     * search index is built the first time a query is not blank, and at most six results are
     * shown; each adds an entry of that species in the first rarity.
     */
    private void buildZonePokemon() {
        columns(1);
        row("Search", pendingField("Search Pokemon", true));
        String query = pending.getOrDefault("Search Pokemon", "");
        if (!query.isBlank()) {
            if (searchIndex == null) {
                searchIndex = new PokemonSearchIndex();
            }
            columns(3);
            for (PokemonSearchIndex.PokemonSearchEntry result : searchIndex.filter(query, 6)) {
                row(null, button("+ " + result.displayName(), () -> apply(null, () -> {
                    ZoneEncounterEntry entry = new ZoneEncounterEntry();
                    entry.species = result.name();
                    entry.rarityCategory = draft.rarities.get(0).name;
                    draft.encounters.add(entry);
                })));
            }
            columns(1);
        }
        // The indent leaves room at the left of each entry row for the 16 unit preview drawn at
        // the cell's corner.
        indent = 20;
        for (int index = 0; index < draft.encounters.size(); index++) {
            int at = index;
            ZoneEncounterEntry entry = draft.encounters.get(index);
            int[] cell = row(entry.species + (entry.form.isBlank() ? "" : "/" + entry.form) + " " + entry.levelMin + "-" + entry.levelMax + " " + entry.rarityCategory,
                toggle(String.valueOf(at + 1), entry.enabled, value -> draft.encounters.get(at).enabled = value),
                button("Edit " + (at + 1), () -> {
                    entryIndex = at;
                    open(ZoneEditorPage.POKEMON_EDIT);
                }),
                button("Remove " + (at + 1), () -> apply(null, () -> draft.encounters.remove(at))));
            // row returns null for entries outside the scroll window, so only visible entries get
            // a preview.
            if (cell != null) {
                RenderablePokemon preview = previews.getPreview(entry);
                decorations.add(context -> drawPokemon(context, preview, entry.species, cell[0], cell[1], 16));
            }
        }
        // Resets the indent so later rows on other pages start at the cell's edge.
        indent = 0;
    }

    // A preview is drawn through Cobblemon, standing at the middle of the cell's bottom; a species without one gets a plain box.
    private void drawPokemon(class_332 context, RenderablePokemon preview, String species, int x, int y, int size) {
        if (preview != null) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            // Drawing is moved to the middle of the cell's bottom edge before Cobblemon draws the
            // profile pose with a fixed tilt.
            matrices.method_46416(x + size / 2.0F, y + size, 0.0F);
            PokemonGuiUtilsKt.drawProfilePokemon(preview, matrices, new Quaternionf().rotationXYZ((float) Math.toRadians(13), (float) Math.toRadians(35), 0.0F),
                PoseType.PROFILE, previewState, 0.0F, size, true, false, 1.0F, 1.0F, 1.0F, 1.0F);
            matrices.method_22909();
            return;
        }
        context.method_25294(x, y, x + size, y + size, 0xFF4A1C21);
        context.method_49601(x, y, size, size, 0xFF000000 | settings().themeValue().accentColor());
        // Small boxes show the species' first letter in upper case, boxes of 30 or more the name
        // cut to fit; an empty species shows a question mark.
        String label = species.isEmpty() ? "?" : size < 30 ? species.substring(0, 1).toUpperCase(Locale.ROOT) : this.field_22793.method_27523(species, size - 4);
        context.method_51433(this.field_22793, label, x + (size - this.field_22793.method_1727(label)) / 2, y + (size - 8) / 2, 0xFFFFFFFF, false);
    }

    /**
     * The stored index is clamped to the current list, so after removals or undo it points at a
     * valid entry: index 5 with three entries becomes 2. Returns null with no draft or no entries.
     */
    private ZoneEncounterEntry entry() {
        if (draft == null || draft.encounters.isEmpty()) {
            return null;
        }
        entryIndex = Math.max(0, Math.min(entryIndex, draft.encounters.size() - 1));
        return draft.encounters.get(entryIndex);
    }

    private void buildPokemonEdit() {
        ZoneEncounterEntry entry = entry();
        if (entry == null) {
            row("No Pokemon entry.");
            return;
        }
        // Species and nature are stored trimmed and in lower case.
        row("Species", field("Species", entry.species, value -> entry().species = value.trim().toLowerCase(Locale.ROOT)));
        // Forms come from the preview cache for the entry's species; a blank form is shown as
        // default, and applyForm stores the choice.
        row(null, cycle("Form", previews.formNames(entry.species), entry.form.isBlank() ? "default" : entry.form, Function.identity(), value -> previews.applyForm(entry(), value)));
        row(null, cycle("Rarity", rarityNames(), entry.rarityCategory, Function.identity(), value -> entry().rarityCategory = value));
        row("Shiny Chance", number("Shiny Chance", entry.shinyChancePercent, false, value -> entry().shinyChancePercent = Math.max(0.0D, value)));
        row("Level Min", number("Level Min", entry.levelMin, true, value -> entry().levelMin = Math.max(1, value.intValue())));
        row("Level Max", number("Level Max", entry.levelMax, true, value -> entry().levelMax = Math.max(1, value.intValue())));
        row(null, cycle("Time", List.of(EncounterTimeWindow.values()), entry.timeWindow, Enum::name, value -> entry().timeWindow = value));
        row(null, cycle("Weather", List.of(EncounterWeatherCondition.values()), entry.weatherCondition, EncounterWeatherCondition::displayName, value -> entry().weatherCondition = value));
        List<String> genders = new ArrayList<>(List.of(""));
        Stream.of(Gender.values()).forEach(gender -> genders.add(gender.name()));
        // Gender cycles through an empty Any choice and then the enum names; the stored value is
        // upper-cased so the cycle finds its place.
        row(null, cycle("Gender", genders, entry.gender.toUpperCase(Locale.ROOT), value -> value.isEmpty() ? "Any" : value, value -> entry().gender = value));
        row("Nature", field("Nature", entry.nature, value -> entry().nature = value.trim().toLowerCase(Locale.ROOT)));
        row("Group Min", number("Group Min", entry.spawnGroupMin, true, value -> entry().spawnGroupMin = Math.max(0, value.intValue())));
        row("Group Max", number("Group Max", entry.spawnGroupMax, true, value -> entry().spawnGroupMax = Math.max(0, value.intValue())));
        row(null, toggle("Entry Enabled", entry.enabled, value -> entry().enabled = value));
        row(null, button("Pokemon Held Items (" + entry.heldItems.size() + ")", () -> open(ZoneEditorPage.POKEMON_HELD_ITEMS)));
        RenderablePokemon preview = previews.getPreview(entry);
        // Three-line area with a 48 unit preview centred horizontally.
        area(3, (context, box) -> drawPokemon(context, preview, entry.species, box[0] + box[2] / 2 - 24, box[1], 48));
    }

    private void buildFishingLoot() {
        columns(1);
        for (int index = 0; index < draft.fishingLoot.size(); index++) {
            int at = index;
            ZoneFishingLootEntry loot = draft.fishingLoot.get(index);
            // Every setter looks the loot entry up by index, so it acts on the current draft after
            // undo; chances below zero become zero.
            row("#" + (at + 1),
                field("Loot Item " + (at + 1), loot.itemId, value -> draft.fishingLoot.get(at).itemId = value.trim()),
                number("Loot Chance " + (at + 1), loot.chancePercent, false, value -> draft.fishingLoot.get(at).chancePercent = Math.max(0.0D, value)),
                toggle(String.valueOf(at + 1), loot.enabled, value -> draft.fishingLoot.get(at).enabled = value),
                button("Edit " + (at + 1), () -> {
                    lootIndex = at;
                    open(ZoneEditorPage.FISHING_LOOT_EDIT);
                }),
                button("Del " + (at + 1), () -> apply(null, () -> draft.fishingLoot.remove(at))));
        }
        // New loot starts in the first rarity with a chance of 100.
        row(null, button("Add Loot", () -> apply(null, () -> {
            ZoneFishingLootEntry loot = new ZoneFishingLootEntry();
            loot.rarityCategory = draft.rarities.get(0).name;
            loot.chancePercent = 100.0D;
            draft.fishingLoot.add(loot);
        })));
    }

    /**
     * Clamps the stored index like entry(); null with no draft or no loot.
     */
    private ZoneFishingLootEntry loot() {
        if (draft == null || draft.fishingLoot.isEmpty()) {
            return null;
        }
        lootIndex = Math.max(0, Math.min(lootIndex, draft.fishingLoot.size() - 1));
        return draft.fishingLoot.get(lootIndex);
    }

    private void buildFishingLootEdit() {
        ZoneFishingLootEntry loot = loot();
        if (loot == null) {
            row("No loot entry.");
            return;
        }
        row("Item", field("Item Id", loot.itemId, value -> loot().itemId = value.trim()));
        row(null, cycle("Rarity", rarityNames(), loot.rarityCategory, Function.identity(), value -> loot().rarityCategory = value));
        row(null, cycle("Time", List.of(EncounterTimeWindow.values()), loot.timeWindow, Enum::name, value -> loot().timeWindow = value));
        row(null, cycle("Weather", List.of(EncounterWeatherCondition.values()), loot.weatherCondition, EncounterWeatherCondition::displayName, value -> loot().weatherCondition = value));
        // Counts are kept at one or more.
        row("Min Count", number("Min Count", loot.minCount, true, value -> loot().minCount = Math.max(1, value.intValue())));
        row("Max Count", number("Max Count", loot.maxCount, true, value -> loot().maxCount = Math.max(1, value.intValue())));
        row("Chance %", number("Chance %", loot.chancePercent, false, value -> loot().chancePercent = Math.max(0.0D, value)));
        row(null, toggle("Loot Enabled", loot.enabled, value -> loot().enabled = value));
    }

    /**
     * Changes here go through apply's settings branch: saved at once, not in the draft history.
     */
    private void buildSettings() {
        CobbleZonesClientSettings settings = settings();
        row(null, slider("Opacity", 0.25D, 1.0D, 0.05D, settings.backgroundOpacity, value -> settings.backgroundOpacity = value));
        row(null, slider("UI Scale", 1.8D, 3.4D, 0.05D, settings.uiScale, value -> settings.uiScale = value));
        row(null, toggle("Info Buttons", settings.showInfoButtons, value -> settings.showInfoButtons = value));
        row(null, cycle("Theme", List.of(CobbleZonesUiTheme.values()), settings.themeValue(), CobbleZonesUiTheme::label, value -> settings.theme = value.id()));
        row(null, cycle("List Order", List.of(ZoneListOrder.values()), settings.zoneListOrderValue(), ZoneListOrder::label, value -> settings.zoneListOrder = value.id()));
        // Pressing the key button arms key capture; the next key press, in method_25404, sets or
        // cancels the binding.
        row(null, button(waitingForKey ? "Press a key..." : "Open Editor Key: " + CobbleZonesClient.openEditorKey().method_16007().getString(), () -> {
            waitingForKey = true;
            rebuild();
        }));
        full();
        row("New zone defaults:");
        // Loads a JSON copy of the defaults as the draft, so edits touch only the copy until Save
        // Defaults sends them.
        row(null, button("Edit Defaults", () -> {
            editingDefaults = true;
            creating = false;
            load(copy(defaultSettings, ZoneDefinition.class), "");
            page = ZoneEditorPage.SUMMARY;
            rebuild();
        }));
    }

    // The one way to lay out a row: a label, then its controls side by side, in the next cell of the page's grid; rows outside the scrolled window are left out.
    // A one-column label too long for its third of a row with several controls takes the line above them.
    private int[] row(String label, class_339... controls) {
        // Width of one grid cell, with 6 units between cells; a content width of 400 in two
        // columns gives cells of 197.
        int width = (contentWidth - (columns - 1) * 6) / columns;
        boolean above = label != null && controls.length > 1 && columns == 1 && this.field_22793.method_1727(label) + indent + 8 > width / 3;
        // A label moved above its controls takes its own line first.
        line += above ? 1 : 0;
        int shown = line - pageScroll.offset();
        int x = contentX + column * (width + 6);
        int y = contentY + shown * ROW;
        int labelY = above ? y - ROW : y;
        if (++column >= columns) {
            full();
        }
        // Rows outside the scroll window still advance the cursor, so pageLines counts them, but
        // add no widgets or labels; a row with its label above needs its label line visible too.
        if (shown < (above ? 1 : 0) || shown >= visibleLines) {
            return null;
        }
        // Label width: none without a label, only the indent when the label sits above, the whole
        // cell for a heading, up to a third of the cell before several controls, and before one
        // control half the cell, but at least 110 or the text plus 8. In a 197 cell, a short label
        // before one control gets min(98, 110) = 98.
        int labelWidth = label == null ? 0 : above ? indent : controls.length == 0 ? width : controls.length > 1 ? Math.min(width / 3, this.field_22793.method_1727(label) + indent + 8) : Math.min(width / 2, Math.max(110, this.field_22793.method_1727(label) + 8));
        if (label != null) {
            String text = this.field_22793.method_27523(label, (above ? width : labelWidth) - indent - 4);
            // Headings use the theme's accent colour, labels before controls a light grey.
            int color = controls.length == 0 ? 0xFF000000 | settings().themeValue().accentColor() : 0xFFE6EEF2;
            int textX = x + indent;
            decorations.add(context -> context.method_51433(this.field_22793, text, textX, labelY + 4, color, false));
        }
        // Text fields take two shares of the row, buttons and sliders one.
        int shares = 0;
        for (class_339 control : controls) {
            shares += control instanceof class_342 ? 2 : 1;
        }
        // Text fields take two shares and other controls one, with 3 units between controls. A 400
        // cell with a 60 label, a name field, a number field and a button has 5 shares of (400 -
        // 60 - 6) / 5 = 66, giving widths 132, 132 and 66.
        int share = shares == 0 ? 0 : (width - labelWidth - (controls.length - 1) * 3) / shares;
        int controlX = x + labelWidth;
        for (class_339 control : controls) {
            int controlWidth = share * (control instanceof class_342 ? 2 : 1);
            control.method_46421(controlX);
            control.method_46419(y);
            control.method_25358(controlWidth);
            controlX += controlWidth + 3;
            if (control instanceof CobbleZonesButtonWidget button) {
                // Buttons and sliders are clipped to the content window, so parts outside the
                // scrolled area are cut off.
                button.withClip(contentX, contentY, contentWidth, visibleLines * ROW, scale);
            } else if (control instanceof CobbleZonesSliderWidget slider) {
                slider.withClip(contentX, contentY, contentWidth, visibleLines * ROW, scale);
            }
            method_37063(control);
            // The focused field of the last layout is found by its label and gets focus back, so
            // typing continues across the rebuilds each keystroke causes.
            if (control instanceof class_342 field && field.method_25369().getString().equals(focusedLabel)) {
                method_25395(field);
                field.method_25365(true);
            }
        }
        // Returns the cell's x, the label's y and the cell width, which callers use to place
        // previews.
        return new int[] {x, labelY, width};
    }

    /**
     * Moves to the next line only from a half-filled one, so repeated calls add no blank lines.
     */
    private void full() {
        if (column > 0) {
            column = 0;
            line++;
        }
    }

    private void columns(int count) {
        full();
        columns = count;
    }

    // A drawn area of a few full-width lines (previews), when it is in the scrolled window.
    private void area(int lines, java.util.function.BiConsumer<class_332, int[]> drawer) {
        columns(1);
        int shown = line - pageScroll.offset();
        line += lines;
        // Areas are drawn only when wholly inside the window, but always take their lines in the
        // count.
        if (shown >= 0 && shown + lines <= visibleLines) {
            int[] box = {contentX, contentY + shown * ROW, contentWidth, lines * ROW - 2};
            decorations.add(context -> drawer.accept(context, box));
        }
    }

    private CobbleZonesButtonWidget button(String label, Runnable action) {
        // Position and width are placeholders, since row sets both.
        return button(0, 0, 10, label, CobbleZonesButtonWidget.Style.TEAL, action);
    }

    private CobbleZonesButtonWidget button(int x, int y, int width, String label, CobbleZonesButtonWidget.Style style, Runnable action) {
        return new CobbleZonesButtonWidget(x, y, width, 16, class_2561.method_43470(label), style, button -> action.run());
    }

    private CobbleZonesButtonWidget icon(int x, String label, CobbleZonesButtonWidget.ButtonIcon icon, Runnable action) {
        // Icon buttons sit in the header at y 5, 20 wide, with their text label hidden.
        return button(x, 5, 20, label, CobbleZonesButtonWidget.Style.TEAL, action).withIcon(icon).withLabelVisible(false);
    }

    private CobbleZonesButtonWidget toggle(String label, boolean value, Consumer<Boolean> set) {
        // The toggle writes the opposite of the value captured at layout, which matches the draft
        // because each change rebuilds.
        return button(label + ": " + (value ? "On" : "Off"), () -> apply(null, () -> set.accept(!value)));
    }

    private <T> CobbleZonesButtonWidget cycle(String label, List<T> values, T current, Function<T, String> name, Consumer<T> set) {
        // Moves to the next value, wrapping at the end. A current value not in the list gives
        // indexOf -1, so the first value is chosen.
        return button(label + ": " + name.apply(current), () -> apply(null, () -> set.accept(values.get((values.indexOf(current) + 1) % values.size()))));
    }

    private CobbleZonesSliderWidget slider(String label, double min, double max, double step, double value, Consumer<Double> set) {
        // Maps the slider's raw 0 to 1 position to a value snapped to step and kept in range. For
        // 0 to 100 in steps of 0.5, raw 0.4237 gives 42.37 / 0.5 = 84.74, rounded to 85 steps, so
        // 42.5.
        Function<Double, Double> toValue = raw -> Math.max(min, Math.min(max, min + Math.round(raw * (max - min) / step) * step));
        // The slider starts at the value's fraction of the range; the label is the history key, so
        // a drag on one slider merges into one undo step.
        return new CobbleZonesSliderWidget(0, 0, 10, 16, label, (value - min) / (max - min), raw -> format(toValue.apply(raw)),
            raw -> apply(label, () -> set.accept(toValue.apply(raw)))).withDeferredApply(true);
    }

    private class_342 field(String label, String value, Consumer<String> set) {
        class_342 field = new class_342(this.field_22793, 0, 0, 10, 16, class_2561.method_43470(label));
        // Text is limited to 256 characters; each change goes through apply under the field's
        // label, so typing in one field merges into one step.
        field.method_1880(256);
        field.method_1852(value == null ? "" : value);
        field.method_1863(text -> apply(label, () -> set.accept(text)));
        return field;
    }

    private class_342 number(String label, double value, boolean integer, Consumer<Double> set) {
        // Integer fields show the value cut to an int; text that does not parse is ignored,
        // leaving the last parsed value in the draft.
        return field(label, integer ? Integer.toString((int) value) : format(value), text -> {
            Double parsed = parse(text, null);
            if (parsed != null) {
                set.accept(parsed);
            }
        });
    }

    /**
     * Fields whose text lives only in pending: nothing reaches the draft or history. Live fields
     * rebuild on each change so dependent rows follow the text.
     */
    private class_342 pendingField(String label, boolean live) {
        class_342 field = new class_342(this.field_22793, 0, 0, 10, 16, class_2561.method_43470(label));
        field.method_1880(256);
        field.method_1852(pending.getOrDefault(label, ""));
        field.method_1863(text -> {
            pending.put(label, text);
            if (live) {
                rebuild();
            }
        });
        return field;
    }

    // Every edit goes through here: settings are saved at once; zone edits change the draft, enter the history and show in the world preview.
    private void apply(String key, Runnable change) {
        // Settings changes run, save and rebuild without touching the draft or its history.
        if (page == ZoneEditorPage.SETTINGS) {
            change.run();
            CobbleZonesClientSettingsManager.update(settings());
            rebuild();
        } else {
            edit(key, change);
        }
    }

    /**
     * Does nothing without a draft. After the change, the draft's JSON is recorded; only when that
     * adds or replaces a step are the world preview and the layout updated.
     */
    private void edit(String key, Runnable change) {
        if (draft == null) {
            return;
        }
        change.run();
        if (history.record(json(draft), key)) {
            syncPreview();
            rebuild();
        }
    }

    /**
     * Undo and redo states are parsed back into a new draft object, so closures must read the
     * draft field, not a captured zone. originalJson is left alone, so the unsaved note still
     * compares against the loaded state.
     */
    private void restore(String state) {
        if (state != null) {
            draft = ZoneDefinition.ensureDefaults(CobbleZonesGson.GSON.fromJson(state, ZoneDefinition.class));
            syncPreview();
            rebuild();
        }
    }

    /**
     * Opening a page disarms delete and key capture, hides the info line and scrolls back to the
     * top.
     */
    private void open(ZoneEditorPage target) {
        page = target;
        confirmDelete = false;
        waitingForKey = false;
        infoShown = false;
        pageScroll.reset();
        rebuild();
    }

    /**
     * Clicking the zone already being edited does nothing, so its unsaved edits and history stay.
     * Another name loads a JSON copy of that zone, or no draft if it is not found; sub-pages and
     * Settings fall back to the summary, since their indices belonged to the old zone.
     */
    private void select(String name) {
        if (!editingDefaults && !creating && draft != null && name.equalsIgnoreCase(originalName)) {
            return;
        }
        editingDefaults = false;
        creating = false;
        ZoneDefinition zone = find(name);
        load(zone == null ? null : copy(zone, ZoneDefinition.class), name);
        if (page == ZoneEditorPage.SETTINGS || PARENT.containsKey(page)) {
            page = ZoneEditorPage.SUMMARY;
        }
        rebuild();
    }

    /**
     * When the server's copy of the zone under edit matches what was loaded, the draft keeps its
     * unsaved edits and history and only the preview is refreshed; any difference, or another
     * name, loads the new copy and drops the edits.
     */
    private void keepOrLoad(ZoneDefinition source, String name) {
        ZoneDefinition fresh = source == null ? null : copy(source, ZoneDefinition.class);
        if (draft != null && fresh != null && name.equalsIgnoreCase(originalName) && json(fresh).equals(originalJson)) {
            syncPreview();
            return;
        }
        load(fresh, name);
    }

    /**
     * Entry, loot and scroll positions reset only when the name changes, so reloading the same
     * zone keeps the page in place. The history restarts from the loaded state, so undo never goes
     * back past a load.
     */
    private void load(ZoneDefinition zone, String name) {
        if (!name.equalsIgnoreCase(originalName)) {
            entryIndex = 0;
            lootIndex = 0;
            pageScroll.reset();
        }
        draft = zone == null ? null : ZoneDefinition.ensureDefaults(zone);
        originalName = zone == null ? "" : name;
        originalJson = zone == null ? "" : json(draft);
        history.reset(originalJson);
        confirmDelete = false;
        syncPreview();
    }

    /**
     * For a new zone only the draft's name is sent; saved zones go with originalName so a rename
     * is sent along with the old name.
     */
    private void save() {
        if (creating) {
            send(new CobbleZonesNetworking.CreateZonePayload(draft.name));
        } else if (editingDefaults) {
            send(new CobbleZonesNetworking.SaveDefaultsPayload(json(draft)));
        } else {
            send(new CobbleZonesNetworking.SaveZonePayload(originalName, json(draft)));
        }
    }

    /**
     * Shows edits live: the zone under edit is replaced by the draft in the list given to the
     * local client state, and the selection copy names the draft, with its possibly changed name,
     * as selected.
     */
    private void syncPreview() {
        List<ZoneDefinition> shown = new ArrayList<>();
        for (ZoneDefinition zone : zones) {
            shown.add(draft != null && !editingDefaults && !creating && zone.name.equalsIgnoreCase(originalName) ? draft : zone);
        }
        ZoneSelectionState shownSelection = copy(selection, ZoneSelectionState.class);
        if (draft != null && !editingDefaults && !creating) {
            shownSelection.selectedZoneName = draft.name;
        }
        CobbleZonesClientState.setLocalState(shown, shownSelection);
    }

    /**
     * Returns when field_22787 is null. The label of the focused text field is saved before
     * method_41843 so row can give that field focus again.
     */
    private void rebuild() {
        if (this.field_22787 == null) {
            return;
        }
        class_364 focused = method_25399();
        focusedLabel = focused instanceof class_342 field ? field.method_25369().getString() : null;
        method_41843();
    }

    /**
     * Everything is drawn through a scale matrix, and the mouse position is divided by scale so
     * hover checks work in panel units.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_22905((float) scale, (float) scale, 1.0F);
        super.method_25394(context, (int) (mouseX / scale), (int) (mouseY / scale), delta);
        matrices.method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        CobbleZonesClientSettings settings = settings();
        CobbleZonesUiTheme theme = settings.themeValue();
        // Opacity becomes the alpha byte: 0.8 gives round(204) shifted to the top byte, joined
        // with each fill colour.
        int alpha = (int) Math.round(settings.backgroundOpacity * 255.0D) << 24;
        int border = 0xFF000000 | theme.borderColor();
        int accent = 0xFF000000 | theme.accentColor();
        context.method_25294(0, 0, panelWidth, panelHeight, alpha | 0x0E151B);
        context.method_25294(0, 0, panelWidth, TOP, alpha | theme.headerColor());
        context.method_49601(0, 0, panelWidth, panelHeight, border);
        context.method_25294(0, TOP, panelWidth, TOP + 1, border);
        context.method_25294(listWidth + 9, TOP + 4, listWidth + 10, panelHeight - 6, border);
        String subject = page == ZoneEditorPage.SETTINGS ? "Editor" : editingDefaults ? "Default Settings" : creating ? "New Zone" : draft == null ? "No zone" : draft.name;
        context.method_51433(this.field_22793, this.field_22793.method_27523("CobbleZones - " + subject + " - " + page.title(), panelWidth - 110), 8, 9, accent, true);
        if (infoShown && settings.showInfoButtons) {
            context.method_51433(this.field_22793, this.field_22793.method_27523(info(page), contentWidth), contentX, TOP + 6, 0xFFB8C4CC, false);
        }
        // The draft is serialised each frame to compare with its loaded JSON.
        if (draft != null && !json(draft).equals(originalJson)) {
            context.method_51433(this.field_22793, "Unsaved changes", panelWidth - 196, panelHeight - 18, 0xFFF1C978, false);
        }
        // Thumb size is the visible share of the track, at least 8. With 13 visible lines of 20,
        // the 234 track gets a 152 thumb, and at the largest offset of 7 its top sits 82 below the
        // track top.
        if (pageLines > visibleLines) {
            int trackTop = contentY;
            int trackHeight = visibleLines * ROW;
            int thumb = Math.max(8, trackHeight * visibleLines / pageLines);
            int thumbTop = trackTop + (trackHeight - thumb) * pageScroll.offset() / Math.max(1, pageLines - visibleLines);
            context.method_25294(panelWidth - 5, trackTop, panelWidth - 3, trackTop + trackHeight, border);
            context.method_25294(panelWidth - 5, thumbTop, panelWidth - 3, thumbTop + thumb, accent);
        }
        // The callbacks gathered by the last layout draw after the panel, so labels and previews
        // appear over the background fills.
        decorations.forEach(decoration -> decoration.accept(context));
    }

    private static String info(ZoneEditorPage page) {
        // The switch has no default, so a new page constant fails to compile until it gets a
        // description here.
        return switch (page) {
            case SUMMARY -> "The zone at a glance: its pages, save, delete and teleport.";
            case POKEMON_CONFIG -> "Encounter checks, chance, cooldowns, shiny chance and SPAWN zone groups.";
            case ZONE_HELD_ITEMS -> "Items any Pokemon of this zone may hold, each with a chance.";
            case FISHING_LOOT -> "Items a FISHING zone may give when a rod is reeled in.";
            case ZONE_POKEMON -> "The Pokemon met in this zone; search a species to add it.";
            case POKEMON_EDIT -> "Species, form, rarity, levels and conditions of one Pokemon.";
            case FISHING_LOOT_EDIT -> "Item, rarity, conditions, count range and chance of one loot entry.";
            case POKEMON_HELD_ITEMS -> "Items this Pokemon may hold, each with a chance.";
            case RARITIES -> "Rarity categories and their weights.";
            case SETTINGS -> "This client's editor look, list order and key, and the defaults of new zones.";
            case ZONE_CONFIG -> "Name, mode, priority, bounds and behaviour of the zone.";
            case ZONE_TITLE_MENU -> "Titles shown on entering and leaving the zone.";
            case ZONE_TITLE_ENTER -> "The title shown when a player enters the zone.";
            case ZONE_TITLE_LEAVE -> "The title shown when a player leaves the zone.";
            case ZONE_ENVIRONMENT -> "When encounters happen: time of day, weather and biomes.";
            case TRIGGER_BLOCKS -> "Blocks to stand on for encounters, and blocks Pokemon spawn on.";
        };
    }

    /**
     * Click, release and drag positions are divided by scale to match the widgets placed in panel
     * units; drag distances are scaled too.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX / scale, mouseY / scale, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406(mouseX / scale, mouseY / scale, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.method_25403(mouseX / scale, mouseY / scale, button, deltaX / scale, deltaY / scale);
    }

    /**
     * The wheel scrolls the zone list left of the content and the page elsewhere, rebuilding only
     * when the offset moved; the event is always reported as handled.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        boolean moved = mouseX / scale < contentX
            ? listScroll.scroll(verticalAmount, listCount, listVisible)
            : pageScroll.scroll(verticalAmount, pageLines, visibleLines);
        if (moved) {
            rebuild();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While capturing, the next key is consumed: Escape cancels, and any other key becomes the
        // editor key.
        if (waitingForKey) {
            waitingForKey = false;
            if (keyCode != GLFW.GLFW_KEY_ESCAPE) {
                CobbleZonesClient.setOpenEditorKey(class_3675.method_15985(keyCode, scanCode));
            }
            rebuild();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Puts the server's zones and selection back in the local client state, so unsaved draft edits
     * stop being shown in the world.
     */
    @Override
    public void method_25432() {
        CobbleZonesClientState.setLocalState(zones, selection);
    }

    private List<ZoneDefinition> orderedZones() {
        CobbleZonesClientSettings settings = settings();
        return orderZones(zones, settings.zoneListOrderValue(), settings.customZoneOrder);
    }

    /**
     * Matches without regard to case; a null or blank name finds nothing.
     */
    private ZoneDefinition find(String name) {
        return name == null || name.isBlank() ? null : zones.stream().filter(zone -> zone.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    private List<String> rarityNames() {
        List<String> names = new ArrayList<>();
        draft.rarities.forEach(rarity -> names.add(rarity.name));
        return names;
    }

    private static CobbleZonesClientSettings settings() {
        return CobbleZonesClientSettingsManager.settings();
    }

    private static void send(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }

    private static String json(Object value) {
        return CobbleZonesGson.GSON.toJson(value);
    }

    /**
     * Deep copy by a JSON round trip, so the copy shares no nested objects with the source.
     */
    private static <T> T copy(T value, Class<T> type) {
        return CobbleZonesGson.GSON.fromJson(json(value), type);
    }

    private static boolean contains(List<String> values, String value) {
        return values.stream().anyMatch(value::equalsIgnoreCase);
    }

    /**
     * Whole numbers print without decimals, others rounded to three places: 2.0 gives 2 and
     * 1.23456 gives 1.235.
     */
    private static String format(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(Math.round(value * 1000.0D) / 1000.0D);
    }

    /**
     * Surrounding spaces are ignored; text that does not parse gives the fallback, which may be
     * null.
     */
    private static Double parse(String text, Double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static String position(BlockPosData pos) {
        return pos == null ? "" : pos.x + " " + pos.y + " " + pos.z;
    }

    /**
     * Accepts three integers split by spaces or commas, so "10, 64 -5" gives 10, 64, -5. Fewer
     * parts, non-numbers or an out-of-range index fall to the fallback through the caught
     * exception, and more than three parts also return the fallback.
     */
    private static BlockPosData parsePosition(String text, BlockPosData fallback) {
        String[] parts = text.trim().split("[\\s,]+");
        try {
            BlockPosData pos = new BlockPosData();
            pos.x = Integer.parseInt(parts[0]);
            pos.y = Integer.parseInt(parts[1]);
            pos.z = Integer.parseInt(parts[2]);
            return parts.length == 3 ? pos : fallback;
        } catch (RuntimeException exception) {
            return fallback;
        }
    }
}

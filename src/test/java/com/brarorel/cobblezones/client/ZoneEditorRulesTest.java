/*
 * Unit tests of ZoneEditorScreen's static helpers, run with no screen open. orderZones sorts zone
 * lists built by the zone helper for each ZoneListOrder, and moveUp works on the custom result.
 * History is driven through reset, record, undo and redo in a single sequence, where each step
 * depends on the ones before it.
 */
package com.brarorel.cobblezones.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblezones.zone.ZoneDefinition;

import java.util.List;

import org.junit.jupiter.api.Test;

// The zone editor's own decisions: the order of its zone list and its undo/redo history.
class ZoneEditorRulesTest {
    /**
     * Only name and priority are set; every other field keeps the default of a new ZoneDefinition.
     */
    private static ZoneDefinition zone(String name, int priority) {
        ZoneDefinition zone = new ZoneDefinition();
        zone.name = name;
        zone.priority = priority;
        return zone;
    }

    private static List<String> names(List<ZoneDefinition> zones) {
        return zones.stream().map(zone -> zone.name).toList();
    }

    @Test
    void listOrders() {
        // beta and gamma share priority 5, so the two priority orders show how ties fall.
        List<ZoneDefinition> zones = List.of(zone("beta", 5), zone("Alpha", 1), zone("gamma", 5), zone("delta", 9));
        assertEquals(List.of("Alpha", "beta", "delta", "gamma"), names(ZoneEditorScreen.orderZones(zones, ZoneListOrder.NAME_ASC, List.of())));
        assertEquals(List.of("gamma", "delta", "beta", "Alpha"), names(ZoneEditorScreen.orderZones(zones, ZoneListOrder.NAME_DESC, List.of())));
        // Ties at 5 fall by ascending name in both priority orders: beta comes before gamma here
        // and in PRIORITY_ASC.
        assertEquals(List.of("delta", "beta", "gamma", "Alpha"), names(ZoneEditorScreen.orderZones(zones, ZoneListOrder.PRIORITY_DESC, List.of())));
        assertEquals(List.of("Alpha", "beta", "gamma", "delta"), names(ZoneEditorScreen.orderZones(zones, ZoneListOrder.PRIORITY_ASC, List.of())));
        // Custom: the saved names first (any case), the others after them by name.
        List<ZoneDefinition> custom = ZoneEditorScreen.orderZones(zones, ZoneListOrder.CUSTOM, List.of("GAMMA", "beta"));
        assertEquals(List.of("gamma", "beta", "Alpha", "delta"), names(custom));
        // Moving up swaps with the entry above; the first stays first.
        assertEquals(List.of("gamma", "Alpha", "beta", "delta"), ZoneEditorScreen.moveUp(custom, "Alpha"));
        assertEquals(List.of("gamma", "beta", "Alpha", "delta"), ZoneEditorScreen.moveUp(custom, "gamma"));
    }

    @Test
    void undoRedoHistory() {
        ZoneEditorScreen.History history = new ZoneEditorScreen.History();
        history.reset("a");
        assertFalse(history.canUndo());
        // record returns true when the state changed, including when it merges into the current
        // step, and false for a state equal to the current one.
        assertFalse(history.record("a", null), "an unchanged state is no step");
        assertTrue(history.record("ab", "Name"));
        assertTrue(history.record("abc", "Name"), "typing on in one field");
        // A different field starts a new step, so undo from abc1 goes back to abc.
        assertTrue(history.record("abc1", "Priority"));
        assertEquals("abc", history.undo());
        assertEquals("a", history.undo(), "the field's typing was one step");
        // Undo past the state given to reset yields null.
        assertNull(history.undo());
        assertEquals("abc", history.redo());
        assertTrue(history.record("abcd", "Name"), "after an undo the same field starts a new step");
        assertFalse(history.canRedo(), "a new edit drops the redo states");
        assertEquals("abc", history.undo());
        // With a null field every change is its own step, so undo from y stops at x.
        assertTrue(history.record("x", null));
        assertTrue(history.record("y", null));
        assertEquals("x", history.undo(), "button edits are one step each");
    }
}

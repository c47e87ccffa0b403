/*
 * Holds one list's scroll offset, the index of the first visible row. scroll and setOffset change
 * it and then clamp it against the item count and the number of visible rows. Each returns whether
 * the offset actually moved.
 */
package com.brarorel.cobblezones.client;

public final class ZoneEditorScrollState {
    private int offset;

    public int offset() {
        return offset;
    }

    public void reset() {
        offset = 0;
    }

    /**
     * The largest offset is itemCount minus visibleCount, with visibleCount taken as at least 1
     * and the result at least 0. For example, 10 items and 4 visible give a maximum of 6, while 3
     * items and 5 visible give 0.
     */
    public void clamp(int itemCount, int visibleCount) {
        int maximum = Math.max(0, itemCount - Math.max(1, visibleCount));
        if (offset > maximum) {
            offset = maximum;
        }
        if (offset < 0) {
            offset = 0;
        }
    }

    public boolean scroll(double verticalAmount, int itemCount, int visibleCount) {
        // A positive wheel amount moves up one row and a negative one moves down one row, whatever
        // its size. With 10 items and 4 visible at offset 6, scrolling down tries 7, is clamped
        // back to 6, and returns false.
        int step = verticalAmount > 0.0D ? -1 : verticalAmount < 0.0D ? 1 : 0;
        if (step == 0) {
            return false;
        }
        int previous = offset;
        offset += step;
        clamp(itemCount, visibleCount);
        return previous != offset;
    }

    public boolean setOffset(int newOffset, int itemCount, int visibleCount) {
        int previous = offset;
        offset = newOffset;
        clamp(itemCount, visibleCount);
        return previous != offset;
    }
}

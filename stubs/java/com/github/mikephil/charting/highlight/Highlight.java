// Replacement for MPAndroidChart's Highlight: only what this app calls.
package com.github.mikephil.charting.highlight;

/** Marks one slice, by its entry index, to be drawn pulled out of the pie. */
public class Highlight {
    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's Entry (outside code that no registry serves): one value at an
 * x index, with any object the caller attaches to it.
 */
public class Entry {

    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    /** The label is not drawn: the x values of the chart data name the points. */
    public Entry(float val, int xIndex, Object data, String label) {
        this(val, xIndex, data);
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public Object getData() {
        return data;
    }
}

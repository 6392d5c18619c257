package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's PieDataSet (outside code that no registry serves): the slices
 * of a pie, each of its entry's colour. A highlighted slice moves out by selectionShift dp; slices
 * stand sliceSpace degrees apart.
 */
public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}

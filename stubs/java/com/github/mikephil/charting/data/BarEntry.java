package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's BarEntry (outside code that no registry serves): the value of
 * one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}

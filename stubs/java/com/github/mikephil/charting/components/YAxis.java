package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's YAxis (outside code that no registry serves): the value scale
 * beside the chart; with startAtZero it reaches down to zero at least.
 */
public class YAxis extends AxisBase {

    private boolean startAtZero;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }
}

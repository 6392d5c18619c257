package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's BarData (outside code that no registry serves): the x values of
 * a bar chart and the series of bars that stand side by side at each.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}

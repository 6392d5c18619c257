package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's PieData (outside code that no registry serves): the slice labels
 * of a pie chart and its one set of slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}

package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's LineData (outside code that no registry serves): the x values of
 * a line chart and its line.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}

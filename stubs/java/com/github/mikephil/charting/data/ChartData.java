package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's ChartData (outside code that no registry serves): the x values
 * (labels, one per x index) and the data sets of a chart, with the formatter of the drawn values.
 */
public abstract class ChartData<D extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<D> dataSets;
    private ValueFormatter valueFormatter;

    protected ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<D>() : dataSets;
        final DecimalFormat format = new DecimalFormat("#,##0.##");
        valueFormatter = value -> format.format(value);
    }

    protected static <D> List<D> listOf(D dataSet) {
        List<D> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public D getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(int xIndex, int dataSetIndex) {
        D set = getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.getEntryForXIndex(xIndex);
    }

    /**
     * In this stub the formatter is kept on the chart data, null included. The library's ChartData
     * instead hands it to each of its data sets and ignores null.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        for (D set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (D set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (D set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }
}

package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's Legend (outside code that no registry serves). When enabled the
 * chart writes each data set's label, in its colour, under the chart.
 */
public class Legend extends ComponentBase {
}

package com.github.mikephil.charting.formatter;

/**
 * Stand-in for the chart library's ValueFormatter (outside code that no registry serves): the text
 * drawn for a value.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}

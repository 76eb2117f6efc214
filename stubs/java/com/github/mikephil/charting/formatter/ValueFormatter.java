// Stand-in for the chart library's ValueFormatter (the library is not served by any registry).
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value into the text drawn next to its point.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

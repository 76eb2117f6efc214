// Stand-in for the chart library's fill formatter type (the library is not served by any registry).
package com.github.mikephil.charting.formatter;

/**
 * Decides down to where a line's fill is drawn. No code here sets one; without it the fill
 * reaches the bottom of the chart.
 */
public interface FillFormatter {
}

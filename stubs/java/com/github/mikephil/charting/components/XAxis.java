// Stand-in for the chart library's XAxis (the library is not served by any registry).
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a line chart.
 */
public class XAxis extends AxisBase {
}

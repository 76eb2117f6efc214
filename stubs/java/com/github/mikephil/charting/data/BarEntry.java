// Stand-in for the chart library's bar entry (the library is not served by any registry).
package com.github.mikephil.charting.data;

import unnamed.ChartEntry;

/**
 * One bar: its x position and height.
 */
public class BarEntry extends ChartEntry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}

// Stand-in for the chart library's bar data (the library is not served by any registry).
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.IBarDataSet;

/**
 * The bar data sets of a bar chart.
 */
public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }
}

// Stand-in for the chart library's combined data (the library is not served by any registry).
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.IDataSet;

/**
 * Data sets of several kinds drawn in one chart.
 */
public class CombinedData extends ChartData<IDataSet> {

    public CombinedData(List<IDataSet> dataSets) {
        super(dataSets);
    }
}

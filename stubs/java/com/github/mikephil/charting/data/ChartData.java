// Stand-in for the chart library's chart data (the library is not served by any registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.IDataSet;

/**
 * The data sets one chart draws.
 */
public class ChartData<T extends IDataSet> {
    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Null when the index is out of range. */
    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }
}

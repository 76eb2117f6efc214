/*
 * Read-only chart queries: the chart's data, its y bounds, the maximum visible count and the
 * maximum distance for highlighting.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

/**
 * Chart data source interface.
 */
public interface ChartDataSource {
    ChartData getData();

    float getYChartMin();
    float getYChartMax();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();
}

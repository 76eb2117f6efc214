/*
 * Chart contract for bar charts: bar data plus flags for drawing values above bars, drawing bar
 * shadows and highlighting the full bar.
 */
package unnamed;

import com.github.mikephil.charting.data.BarData;

/**
 * Chart that supplies bar data.
 */
public interface BarChartProvider extends ChartProvider {
    BarData getBarData();
    boolean isDrawValueAboveBarEnabled();
    boolean isDrawBarShadowEnabled();
    boolean isHighlightFullBarEnabled();
}

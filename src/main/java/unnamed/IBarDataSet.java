/*
 * Bar data set contract: fill and highlight colors, highlight alpha, border width, and stack
 * labels, stack size and stacked flag.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Data set of a bar chart.
 */
public interface IBarDataSet extends IEntryList<BarEntry> {
    int getFillColor();

    int getHighLightColor();

    String[] getStackLabels();

    int getStackSize();

    boolean isStacked();

    int getHighlightAlpha();

    float getBarBorderWidth();
}

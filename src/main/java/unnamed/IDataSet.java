/*
 * Common contract of the data sets, generic in the entry type T: entry access by index, position
 * or x value, value bounds, colors, value formatting, visibility and legend form.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Base interface of the chart data sets.
 */
public interface IDataSet<T extends ChartEntry> {
    String getLabel();

    int getDataCount();

    float getYMin();
    float getYMax();

    float getXMin();
    float getXMax();

    int getEntryCountTotal();

    void setDataRange(float min, float max);

    int getEntryPosition(T e);

    T getEntryAt(int index);
    
    T getEntryForXY(float x, float y);

    /**
     * Returns only the entries at exactly xValue; BarHighlighter treats an empty list as no exact
     * match.
     */
    List<T> getEntriesForXValue(float xValue);

    /**
     * Returns one entry near xValue chosen by the rounding mode, or null. BarHighlighter passes
     * Float.NaN for y here and then re-reads all entries at the x it gets back.
     */
    T getEntryForXValue(float xValue, float y, Rounding.Mode rounding);
    
    List<Integer> getColors();

    int getColor(int index);

    int getColorIndex(int index);

    ValueFormatter getValueFormatter();
    
    boolean isVisible();

    boolean isDrawIcons();

    boolean isDrawValuesEnabled();

    boolean needsFormatter();

    MPPointF getIconOffset();

    float getValueTextSize();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    Typeface getValueTypeface();

    float getFormLineWidth();

    float getFormSize();

    DashPathEffect getFormLineDashEffect();

    Legend.LegendForm getMode();

    void setValueFormatter(ValueFormatter f);
}

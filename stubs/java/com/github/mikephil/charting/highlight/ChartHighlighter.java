// Stand-in for the chart library's highlighter (the library is not served by any registry).
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartEntry;
import unnamed.ChartProvider;
import unnamed.IBarDataSet;
import unnamed.IDataSet;
import unnamed.IHighlighter;
import unnamed.PointD;
import unnamed.Rounding;

/**
 * Finds the value nearest to a touch point: the entries at the touched x of every data set, the
 * closest of them in pixels within the chart's highlight distance.
 */
public class ChartHighlighter<T extends ChartProvider> implements IHighlighter {
    protected T chart;

    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PointD pos = getValuesForTouch(x, y);
        float xVal = (float) pos.x;
        PointD.recycleInstance(pos);
        return getClosestHighlight(xVal, x, y);
    }

    /** The chart values under a touch point, on the left axis. */
    protected PointD getValuesForTouch(float x, float y) {
        return chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
    }

    protected Highlight getClosestHighlight(float xVal, float x, float y) {
        ChartData data = chart.getData();
        if (data == null)
            return null;
        Highlight closest = null;
        float distance = chart.getMaxHighlightDistance();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled())
                continue;
            for (Highlight high : buildHighlights(set, i, xVal, Rounding.Mode.CLOSEST)) {
                float d = getDistance(x, y, high.getXPx(), high.getYPx());
                if (d < distance) {
                    distance = d;
                    closest = high;
                }
            }
        }
        return closest;
    }

    /** The highlight of the data set's entry nearest to xVal, if any. */
    protected List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, Rounding.Mode rounding) {
        List<Highlight> highlights = new ArrayList<>();
        ChartEntry entry = set.getEntryForXValue(xVal, Float.NaN, rounding);
        if (entry != null) {
            highlights.add(highlightAt(entry.getX(), entry.getY(), dataSetIndex, set.getAxisDependency()));
        }
        return highlights;
    }

    /** For a stacked bar: the highlight of the touched value yVal within the bar at xVal. */
    protected Highlight getStackedHighlight(Highlight high, IBarDataSet set, float xVal, float yVal) {
        ChartEntry entry = set.getEntryForXValue(xVal, yVal, Rounding.Mode.CLOSEST);
        if (entry == null)
            return null;
        return highlightAt(entry.getX(), yVal, high.getDataSetIndex(), set.getAxisDependency());
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private Highlight highlightAt(float x, float y, int dataSetIndex, YAxis.AxisDependency axis) {
        PointD pixels = chart.getTransformer(axis).getPixelForValues(x, y);
        Highlight high = new Highlight(x, y, (float) pixels.x, (float) pixels.y, dataSetIndex, axis);
        PointD.recycleInstance(pixels);
        return high;
    }
}

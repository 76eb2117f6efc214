// Stand-in for the chart library's highlighter (the library is not served by any registry).
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

import unnamed.ChartEntry;
import unnamed.ChartProvider;
import unnamed.IBarDataSet;
import unnamed.IDataSet;
import unnamed.IHighlighter;
import unnamed.PointD;
import unnamed.Rounding;

/**
 * Finds the value nearest to a touch point: the highlights that a subclass builds at the touched x
 * of every data set, the closest of them by its distance within the chart's highlight distance.
 */
public abstract class ChartHighlighter<T extends ChartProvider> implements IHighlighter {
    protected T chart;

    public ChartHighlighter(T chart) {
        this.chart = chart;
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

    /** The highlights of the data set's entries at xVal. */
    protected abstract List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, Rounding.Mode rounding);

    /** For a stacked bar: the highlight of the touched value yVal within the bar at xVal. */
    protected Highlight getStackedHighlight(Highlight high, IBarDataSet set, float xVal, float yVal) {
        ChartEntry entry = set.getEntryForXValue(xVal, yVal, Rounding.Mode.CLOSEST);
        if (entry == null)
            return null;
        PointD pixels = chart.getTransformer(set.getAxisDependency()).getPixelForValues(entry.getX(), yVal);
        Highlight stacked = new Highlight(entry.getX(), yVal, (float) pixels.x, (float) pixels.y, high.getDataSetIndex(), set.getAxisDependency());
        PointD.recycleInstance(pixels);
        return stacked;
    }

    protected abstract float getDistance(float x1, float y1, float x2, float y2);
}

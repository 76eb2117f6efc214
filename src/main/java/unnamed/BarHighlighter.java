/*
 * Turns a touch point on a bar chart into a Highlight, choosing the nearest entry by vertical
 * distance only and sending stacked data sets to the stacked-highlight path. getHighlight converts
 * the touch to chart values and asks the inherited closest-highlight search for a match; that
 * search uses buildHighlights and getDistance. getHighlight then checks whether the chosen set is
 * stacked.
 */
package unnamed;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class BarHighlighter extends ChartHighlighter<BarChartProvider> {

    public BarHighlighter(BarChartProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y)
    {
        BarData barData = this.chart.getBarData();

        // The touch is converted with its coordinates passed as (y, x), and pos.y becomes the
        // first argument of the closest-highlight search.
        PointD pos = getValuesForTouch(y, x);

        Highlight high = getClosestHighlight((float) pos.y, y, x);
        if (high == null)
            return null;

        IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

        if (set.isStacked())
            return getStackedHighlight(high, set, (float) pos.y, (float) pos.x);

        PointD.recycleInstance(pos);

        return high;
    }

    @Override
    protected List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, Rounding.Mode rounding)
    {
        List<Highlight> highlights = new ArrayList<>();

        // get the corresponding entries based on the touched X value
        List<ChartEntry> entries = set.getEntriesForXValue(xVal);

        // No entry sits exactly at xVal, so the nearest one under the rounding mode is found and
        // every entry at its x is used. For example, with entries only at x=2 and x=3, a value of
        // 2.4 resolves to whichever the rounding picks.
        if (entries.size() == 0) {
            ChartEntry closest = set.getEntryForXValue(xVal, Float.NaN, rounding);
            if (closest != null) {
                entries = set.getEntriesForXValue(closest.getX());
            }
        }

        if (entries.size() == 0)
            return highlights;

        for (ChartEntry entry : entries) {

            // The value-to-pixel conversion takes (y, x) in that order, through the transformer of
            // the set's axis.
            PointD pixels = chart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(entry.getY(), entry.getX());

            highlights.add(new Highlight(
                    entry.getX(), entry.getY(),
                    (float) pixels.x, (float) pixels.y,
                    dataSetIndex, set.getAxisDependency()));
        }

        return highlights;
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        // Only the vertical gap counts: (10, 5) and (40, 8) are 3 apart.
        return Math.abs(y1 - y2);
    }
}

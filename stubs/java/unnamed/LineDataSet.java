// Stand-in for the chart library's line data set (the library is not served by any registry),
// under the name the app's code uses.
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points of one line with the way it is drawn: colour, width, circles, fill and value labels.
 */
public class LineDataSet implements ILineDataSet {

    /**
     * How the points are joined.
     */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<ChartEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private float valueTextSize = 9f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private ValueFormatter valueFormatter;
    private float yMin, yMax, xMin, xMax;

    public LineDataSet(List<ChartEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        calcMinMax(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    private void calcMinMax(float fromX, float toX) {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (ChartEntry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            if (e.getX() >= fromX && e.getX() <= toX) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    /**
     * The library converts the line width and circle radius from dp and bounds them, while these
     * setters store the numbers as given.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    /**
     * The size is stored as given here, while the library converts it from dp.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void setMode(Mode mode) { this.mode = mode; }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    @Override public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    @Override public String getLabel() { return label; }
    @Override public int getDataCount() { return entries.size(); }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public int getEntryCountTotal() { return entries.size(); }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public void setDataRange(float min, float max) { calcMinMax(min, max); }
    @Override public int getEntryPosition(ChartEntry e) { return entries.indexOf(e); }
    @Override public ChartEntry getEntryAt(int index) { return entries.get(index); }

    @Override public ChartEntry getEntryForXY(float x, float y) {
        return getEntryForXValue(x, y, Rounding.Mode.CLOSEST);
    }

    @Override public List<ChartEntry> getEntriesForXValue(float xValue) {
        List<ChartEntry> found = new ArrayList<>();
        for (ChartEntry e : entries) if (e.getX() == xValue) found.add(e);
        return found;
    }

    @Override public ChartEntry getEntryForXValue(float xValue, float y, Rounding.Mode rounding) {
        ChartEntry best = null;
        for (ChartEntry e : entries) {
            float d = e.getX() - xValue;
            if (rounding == Rounding.Mode.UP && d < 0 || rounding == Rounding.Mode.DOWN && d > 0) continue;
            if (best == null || Math.abs(d) < Math.abs(best.getX() - xValue)) best = e;
        }
        return best;
    }

    @Override public List<Integer> getColors() { return colors; }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    @Override public int getColorIndex(int index) { return index % colors.size(); }
    /**
     * This gives null when no formatter was set, whereas the library falls back to its default
     * value formatter.
     */
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    @Override public boolean needsFormatter() { return valueFormatter == null; }
    @Override public boolean isVisible() { return true; }
    @Override public boolean isDrawIcons() { return false; }
    @Override public boolean isDrawValuesEnabled() { return true; }
    @Override public MPPointF getIconOffset() { return new MPPointF(0, 0); }
    @Override public float getValueTextSize() { return valueTextSize; }
    /**
     * This is fixed at false, unlike the library, where highlighting is on by default.
     */
    @Override public boolean isHighlightEnabled() { return false; }
    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }
    @Override public Typeface getValueTypeface() { return Typeface.DEFAULT; }
    @Override public float getFormLineWidth() { return lineWidth; }
    @Override public float getFormSize() { return 8f; }
    @Override public DashPathEffect getFormLineDashEffect() { return null; }
    @Override public Legend.LegendForm getMode() { return Legend.LegendForm.LINE; }

    @Override public boolean isDashed() { return false; }
    @Override public boolean isDashedLineEnabled() { return false; }
    @Override public DashPathEffect getDashPathEffectValue() { return null; }
    @Override public float getDashLineSpacing() { return 0; }

    /**
     * The fill colour is taken from the line colour here, while the library keeps its own fill
     * colour.
     */
    @Override public int getFillColorValue() { return getColor(0); }
    @Override public int getFillAlphaValue() { return 85; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    @Override public float getLineWidthValue() { return lineWidth; }

    @Override public Mode getLineStyle() { return mode; }
    @Override public float getCubicIntensity() { return 0.2f; }
    @Override public float getLineWidth() { return lineWidth; }
    @Override public float getCircleRadius() { return circleRadius; }
    @Override public boolean isDrawCircles() { return true; }
    /**
     * Circles take the line colours here, while the library keeps a separate circle colour list.
     * So setColor recolours the circles only in this stub.
     */
    @Override public int getCircleColorAt(int index) { return getColor(index); }
    @Override public int getCircleHoleColor() { return Color.WHITE; }
    @Override public DashPathEffect getDashPathEffect() { return null; }
    @Override @Deprecated public boolean isDrawCubic() { return mode == Mode.CUBIC_BEZIER; }
    @Override public boolean isDrawStepped() { return mode == Mode.STEPPED; }
    @Override public int getCircleColor() { return getColor(0); }
    @Override public boolean isDrawFilled() { return drawFilled; }
    /**
     * This gives null, while the library supplies a default fill formatter.
     */
    @Override public FillFormatter getFillFormatter() { return null; }
}

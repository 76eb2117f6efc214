// Stand-in for the chart library's LineChart view (the library is not served by any registry).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import unnamed.ChartEntry;
import unnamed.ILineDataSet;
import unnamed.LineData;
import unnamed.LineDataSet;

/**
 * A view that draws the data sets of a LineData as lines through their points, with optional
 * fill, point circles, value labels, axes, grid, legend and description.
 */
public class LineChart extends View {
    /**
     * Draws all data sets against one shared value range inside a fixed 40-pixel margin, with no
     * viewport, zoom or per-axis scaling such as the chart library's LineChart has.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    /**
     * Stored but never read in this stub, so a double tap never zooms, unlike the library's chart.
     */
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float phaseX = 1f, phaseY = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Reveals the lines from left to right and from the bottom up over the given milliseconds.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisX);
        x.addUpdateListener(animation -> { phaseX = (float) animation.getAnimatedValue(); invalidate(); });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisY);
        y.addUpdateListener(animation -> { phaseY = (float) animation.getAnimatedValue(); invalidate(); });
        x.start();
        y.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes the touch to the plain View, so this stub neither drags, zooms nor highlights
        // values, unlike the library's chart, which handles these gestures.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 40f, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        paint.setTextSize(28f);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", pad, getHeight() / 2f, paint);
            return;
        }
        float xMin = data.getXMin(), xMax = data.getXMax(), yMin = data.getYMin(), yMax = data.getYMax();
        float xSpan = xMax > xMin ? xMax - xMin : 1f, ySpan = yMax > yMin ? yMax - yMin : 1f;
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(pad, pad, pad + w, pad + h, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (drawBorders) canvas.drawRect(pad, pad, pad + w, pad + h, paint);
        // Both axes show the one range shared by all data sets, with a single grid line at
        // mid-height and labels only at the minimum and maximum; the library scales each set
        // against its own axis dependency and spaces several labelled grid lines.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            float ax = axis == axisLeft ? pad : pad + w;
            if (axis.isDrawAxisLineEnabled()) canvas.drawLine(ax, pad, ax, pad + h, paint);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(pad, pad + h / 2, pad + w, pad + h / 2, paint);
            canvas.drawText(String.valueOf(yMax), ax, pad, paint);
            canvas.drawText(String.valueOf(yMin), ax, pad + h, paint);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(pad, pad + h, pad + w, pad + h, paint);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(pad + w / 2, pad, pad + w / 2, pad + h, paint);
            canvas.drawText(String.valueOf(xMin), pad, pad + h + 30f, paint);
            canvas.drawText(String.valueOf(xMax), pad + w, pad + h + 30f, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (count == 0) continue;
            float[] px = new float[count], py = new float[count];
            for (int i = 0; i < count; i++) {
                ChartEntry e = set.getEntryAt(i);
                px[i] = pad + (e.getX() - xMin) / xSpan * w;
                py[i] = pad + h - (e.getY() - yMin) / ySpan * h * phaseY;
            }
            Path line = new Path();
            line.moveTo(px[0], py[0]);
            for (int i = 1; i < count; i++) {
                if (set.getLineStyle() == LineDataSet.Mode.LINEAR) {
                    line.lineTo(px[i], py[i]);
                } else if (set.getLineStyle() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(px[i], py[i - 1]);
                    line.lineTo(px[i], py[i]);
                } else {
                    float mid = (px[i - 1] + px[i]) / 2;
                    line.cubicTo(mid, py[i - 1], mid, py[i], px[i], py[i]);
                }
            }
            if (set.isDrawFilled()) {
                Path fill = new Path(line);
                fill.lineTo(px[count - 1], pad + h);
                fill.lineTo(px[0], pad + h);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                canvas.save();
                canvas.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) pad, (int) pad, (int) (pad + w), (int) (pad + h));
                    drawable.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColorValue());
                    paint.setAlpha(set.getFillAlphaValue());
                    canvas.drawPath(fill, paint);
                }
                canvas.restore();
            }
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCircles()) {
                    paint.setColor(set.getCircleColorAt(i));
                    canvas.drawCircle(px[i], py[i], set.getCircleRadius(), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    float y = set.getEntryAt(i).getY();
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(y) : String.valueOf(y);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(text, px[i], py[i] - set.getCircleRadius() - 4f, paint);
                }
            }
        }
        paint.setTextSize(28f);
        paint.setColor(Color.BLACK);
        // Only each set's label is drawn, 200 pixels apart, without the coloured form that the
        // library's legend draws beside it.
        if (legend.isEnabled()) {
            float lx = pad;
            for (ILineDataSet set : data.getDataSets()) {
                canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), lx, getHeight() - 8f, paint);
                lx += 200f;
            }
        }
        if (description.isEnabled()) {
            canvas.drawText(description.getText(), getWidth() - pad - paint.measureText(description.getText()), getHeight() - 8f, paint);
        }
    }
}

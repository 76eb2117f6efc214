/*
 * Line data set contract built on fill and dash settings: line style and cubic intensity, line
 * width, circle markers and their colors, stepped and filled drawing, and a fill formatter.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.FillFormatter;

/**
 * Data set of a line chart.
 */
public interface ILineDataSet extends IFilledDataSet<ChartEntry> {
    LineDataSet.Mode getLineStyle();

    float getCubicIntensity();


    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCircles();

    int getCircleColorAt(int index);

    int getCircleHoleColor();

    DashPathEffect getDashPathEffect();

    @Deprecated
    boolean isDrawCubic();

    boolean isDrawStepped();

    int getCircleColor();
    
    boolean isDrawFilled();

    FillFormatter getFillFormatter();
}

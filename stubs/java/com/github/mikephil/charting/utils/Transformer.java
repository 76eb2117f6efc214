// Stand-in for the chart library's transformer (the library is not served by any registry).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

import unnamed.PointD;

/**
 * Converts between chart values and screen pixels through a value-to-pixel matrix.
 */
public class Transformer {
    protected final Matrix valueToPixel = new Matrix();

    /** The chart values under a touch point (pixels). */
    public PointD getValuesByTouchPoint(float x, float y) {
        Matrix pixelToValue = new Matrix();
        valueToPixel.invert(pixelToValue);
        float[] point = {x, y};
        pixelToValue.mapPoints(point);
        return PointD.getInstance(point[0], point[1]);
    }

    /** The pixel position of chart values. */
    public PointD getPixelForValues(float x, float y) {
        float[] point = {x, y};
        valueToPixel.mapPoints(point);
        return PointD.getInstance(point[0], point[1]);
    }
}

// Stand-in for the chart library's MPPointF (the library is not served by any registry).
package com.github.mikephil.charting.utils;

/**
 * A point in float coordinates.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

// Stand-in for the chart library's YAxis (the library is not served by any registry).
package com.github.mikephil.charting.components;

/**
 * A vertical axis of a line chart, on the left or on the right.
 */
public class YAxis extends AxisBase {

    /**
     * The side whose axis a data set is scaled against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }
}

// Stand-in for the pie chart library's slice model (the library is not served by any registry).
package org.eazegraph.lib.models;

/**
 * One slice of a pie chart: a label, a value and a colour.
 */
public class PieModel {
    private final String legendLabel;
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.legendLabel = legendLabel;
        this.value = value;
        this.color = color;
    }

    public String getLegendLabel() {
        return legendLabel;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

// Stand-in for the pie chart library's slice model (the library is not served by any registry).
package org.eazegraph.lib.models;

/**
 * One slice of a pie chart: its value and colour (the label is not drawn).
 */
public class PieModel {
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

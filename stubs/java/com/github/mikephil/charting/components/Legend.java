// Stand-in for the chart library's Legend (the library is not served by any registry).
package com.github.mikephil.charting.components;

/**
 * The legend of a chart: one coloured form and label per data set.
 */
public class Legend extends ComponentBase {

    /**
     * The shape drawn next to a data set's label.
     */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}

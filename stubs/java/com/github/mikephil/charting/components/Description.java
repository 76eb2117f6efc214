// Stand-in for the chart library's Description (the library is not served by any registry).
package com.github.mikephil.charting.components;

/**
 * A text drawn in the chart's lower right corner.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels each progress-chart point with its score as a whole percentage.
 */
public class ChartValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + "%";
    }
}

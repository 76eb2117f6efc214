/*
 * Returns the chart's CombinedData widened to the base ChartData type.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

public final class ChartProviders {
  public static ChartData getData(ChartProvider chart) {
    return chart.getData();
  }
}

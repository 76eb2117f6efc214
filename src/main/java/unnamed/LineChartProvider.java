package unnamed;

/**
 * Chart that supplies line data.
 */
public interface LineChartProvider extends ChartProvider {
    /**
     * Line counterpart of BarChartProvider.getBarData.
     */
    LineData getLineData();
}

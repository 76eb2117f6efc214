package unnamed;

import com.github.mikephil.charting.data.ChartData;

public final class ChartProvider$_CC {
  /**
   * Static helper that only forwards to the instance's getData.
   */
  public static ChartData $default$getData(ChartProvider $instance) {
    return $instance.getData();
  }
}

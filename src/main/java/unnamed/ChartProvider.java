package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Chart that exposes axis transformers and the visible x range.
 */
public interface ChartProvider extends ChartDataSource {
    boolean isInverted(YAxis.AxisDependency axis);
    Transformer getTransformer(YAxis.AxisDependency axis);
    /**
     * Narrows ChartDataSource.getData to CombinedData through a covariant return type.
     */
    CombinedData getData();
    float getLowestVisibleX();
    float getHighestVisibleX();
}

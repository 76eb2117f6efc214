/*
 * Entry-list data set that also exposes dash settings: dash flags, the dash path effect and the
 * dash line spacing.
 */
package unnamed;

import android.graphics.DashPathEffect;

public interface IDashedDataSet<T extends ChartEntry> extends IEntryList<T> {
    boolean isDashed();
    boolean isDashedLineEnabled();
    DashPathEffect getDashPathEffectValue();
    float getDashLineSpacing();
}

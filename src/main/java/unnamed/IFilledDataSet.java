package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Data set with fill and line width settings.
 */
public interface IFilledDataSet<T extends ChartEntry> extends IDashedDataSet<T> {
    /**
     * Fill and line width getters layered over the dashed-line settings.
     */
    int getFillColorValue();

    int getFillAlphaValue();

    Drawable getFillDrawable();

    boolean isDrawFilledEnabled();

    float getLineWidthValue();
}

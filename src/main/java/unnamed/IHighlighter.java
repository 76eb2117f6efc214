package unnamed;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Interface for a highlighter.
 */
public interface IHighlighter {
    /**
     * May return null. BarHighlighter does so when nothing is close.
     */
    Highlight getHighlight(float x, float y);
}

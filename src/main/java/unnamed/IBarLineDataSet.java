/*
 * Dashed entry-list set that also reports a circle color count and a fill alpha.
 */
package unnamed;

public interface IBarLineDataSet extends IDashedDataSet<ChartEntry> {
    int getCircleColorCount();
    int getFillAlpha();
}

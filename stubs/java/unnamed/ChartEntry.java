// Stand-in for the chart library's entry class (the library is not served by any registry),
// under the name the app's code uses.
package unnamed;

/**
 * One point of a chart: an x and a y value.
 */
public class ChartEntry {
    private float x;
    private float y;

    public ChartEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

// Stand-in for the chart library's scatter entry (the library is not served by any registry),
// under the name the app's code uses.
package unnamed;

/**
 * One point of a scatter chart.
 */
public class ScatterEntry extends ChartEntry {

    public ScatterEntry(float x, float y) {
        super(x, y);
    }
}

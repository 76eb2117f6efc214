// Stand-in for the chart library's double point (the library is not served by any registry),
// under the name the app's code uses.
package unnamed;

import java.util.ArrayDeque;

/**
 * A point in double coordinates, taken from and given back to a small pool.
 */
public class PointD {
    private static final ArrayDeque<PointD> pool = new ArrayDeque<>();

    public double x;
    public double y;

    public static synchronized PointD getInstance(double x, double y) {
        PointD point = pool.isEmpty() ? new PointD() : pool.pop();
        point.x = x;
        point.y = y;
        return point;
    }

    public static synchronized void recycleInstance(PointD point) {
        pool.push(point);
    }
}

// Stand-in for the chart library's rounding rule (the library is not served by any registry),
// under the name the app's code uses.
package unnamed;

/**
 * How an x value that falls between two entries picks one of them.
 */
public class Rounding {
    public enum Mode {
        UP, DOWN, CLOSEST
    }
}

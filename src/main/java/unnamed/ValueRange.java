package unnamed;

/**
 * Range with an exclusive lower and an inclusive upper bound.
 */
public final class ValueRange {

    /**
     * lower bound, exclusive
     */
    public float min;

    /**
     * upper bound, inclusive
     */
    public float max;

    /**
     * True for v in (min, max]. With min 0 and max 5, 0 is out and 5 is in.
     */
    public boolean contains(float v) {
        return v > min && v <= max;
    }
}

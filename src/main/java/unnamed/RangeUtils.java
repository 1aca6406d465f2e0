package unnamed;

/** Integer ranges with an exclusive end. */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** from, from + 1, ..., to - 1; empty when to <= from. */
    public static IntStepRange until(int from, int to) {
        return new IntStepRange(from, to - 1, 1);
    }
}

// Stand-in for the video player library's Util: its log tag and saturating arithmetic.
package unnamed;

public final class TimeUtil {
    public static final String TAG = "Util";

    private TimeUtil() {
    }

    /** a + b, held at Long.MIN_VALUE or Long.MAX_VALUE instead of overflowing. */
    public static long saturatingAdd(long a, long b) {
        long sum = a + b;
        if (((a ^ sum) & (b ^ sum)) < 0) {
            return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return sum;
    }
}

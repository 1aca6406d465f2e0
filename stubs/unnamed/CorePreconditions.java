// Stand-in for androidx.core's precondition helpers.
package unnamed;

public final class CorePreconditions {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /** The value must lie in lower..upper; name is the argument's name in the message. */
    public static int checkArgumentInRange(int value, int lower, int upper, String name) {
        if (value < lower || value > upper) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "] (too " + (value < lower ? "low" : "high") + ")");
        }
        return value;
    }
}

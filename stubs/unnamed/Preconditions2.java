// Stand-in for a bundled library's precondition helpers.
package unnamed;

public final class Preconditions2 {
    public static void check(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /** The value must lie in lower..upper; name is the argument's name in the message. */
    public static int checkInRange(int value, int lower, int upper, String name) {
        if (value < lower || value > upper) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "] (too " + (value < lower ? "low" : "high") + ")");
        }
        return value;
    }
}

// Stand-in for a bundled library's precondition helpers.
package unnamed;

public final class Checks {
    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

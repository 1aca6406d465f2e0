package unnamed;

/** Argument checks that fail with IllegalArgumentException; "%s" in the message takes the argument. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, String template, Object arg) {
        if (!expression) throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
    }

    /** State checks fail with IllegalStateException. */
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static Object checkStateNotNull(Object value, String message) {
        if (value == null) throw new IllegalStateException(message);
        return value;
    }

    /** start..end must be a range within 0..size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }
}

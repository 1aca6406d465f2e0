package unnamed;

/** Throws for a bad argument. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

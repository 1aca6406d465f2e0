package unnamed;

/** Closes a resource after use; a close failure is added to the failure that ended the use, if any. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Exception e) {
            if (cause != null) {
                cause.addSuppressed(e);
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }
}

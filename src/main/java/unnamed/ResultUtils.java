package unnamed;

/** Reads results that may be an {@link ErrorWrapper}. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ErrorWrapper ? ((ErrorWrapper) result).error : null;
    }

    /** Boxes a result for a callback: a result is held as its value, or as an ErrorWrapper. */
    public static Object wrap(Object result) {
        return result;
    }

    /** Throws the error of a failed result; a value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ErrorWrapper) {
            ResultUtils.<RuntimeException>rethrow(((ErrorWrapper) result).error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        throw (T) error;
    }
}

package unnamed;

/** Reads results that may be an {@link ErrorWrapper}. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ErrorWrapper ? ((ErrorWrapper) result).error : null;
    }
}

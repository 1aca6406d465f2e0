package unnamed;

/** A failed result: stands in place of a value when the call that should give it threw. */
public final class ErrorWrapper {
    public final Throwable error;

    public ErrorWrapper(Throwable error) {
        this.error = error;
    }
}

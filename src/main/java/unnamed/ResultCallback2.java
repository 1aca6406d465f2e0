package unnamed;

/** A one-argument function: receives a result (or an {@link ErrorWrapper}). */
public interface ResultCallback2 {
    Object onResult(Object value);
}

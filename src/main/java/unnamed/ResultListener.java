package unnamed;

/** A one-argument function: receives a result (or an {@link ErrorWrapper}). */
public interface ResultListener {
    Object onResult(Object value);
}

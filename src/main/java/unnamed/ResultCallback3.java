package unnamed;

/** A function of one argument. */
public interface ResultCallback3 {
    Object invoke(Object value);
}

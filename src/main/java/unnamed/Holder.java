package unnamed;

/** A mutable int shared with a callback. */
public final class Holder {
    public int value;
}

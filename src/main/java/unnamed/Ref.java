package unnamed;

/** A mutable float shared with a callback. */
public final class Ref {
    public float value;
}

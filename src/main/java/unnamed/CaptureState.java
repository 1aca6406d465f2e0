package unnamed;

/** A mutable flag shared between callbacks. */
public final class CaptureState {
    public boolean value;
}

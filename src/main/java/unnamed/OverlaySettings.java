package unnamed;

/** A one-argument function the overlay writes a new value to. */
public interface OverlaySettings extends Function1 {
    default void setValue(Object value) {
        invoke(value);
    }
}

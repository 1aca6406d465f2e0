package unnamed;

/** A function of no arguments read as a value (the overlay's elapsed-time source). */
public interface Clock extends Completion {
    default Object get() {
        return invoke();
    }
}

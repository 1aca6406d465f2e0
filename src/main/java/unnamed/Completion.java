package unnamed;

/** A function of no arguments. */
public interface Completion {
    Object invoke();

    default void run() {
        invoke();
    }
}

package unnamed;

/** A function of no arguments run for its effect. */
public interface Action extends Completion {
    default void perform() {
        invoke();
    }
}

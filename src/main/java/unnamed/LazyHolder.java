package unnamed;

/** A value computed once, on first use, by its initializer. */
public final class LazyHolder {
    private Completion initializer;
    private Object value;

    public LazyHolder(Completion initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}

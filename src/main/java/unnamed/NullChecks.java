package unnamed;

/** Null-safe equality and the checks for values that must have been set. */
public final class NullChecks {
    private NullChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A late-initialised property was read before it was set. */
    public static void fail(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void requireNonNull(String name) {
        fail(name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }
}

// Stand-in for the push library's encoder failure: there is no encoder for the value's type.
package unnamed;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static RuntimeException toThrowable(Object value) {
        return new IllegalArgumentException("No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }
}

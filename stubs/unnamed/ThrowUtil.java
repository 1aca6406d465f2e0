// Stand-in for a bundled library's throw helpers.
package unnamed;

public final class ThrowUtil {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String prefix, String value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}

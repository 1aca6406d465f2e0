// Stand-in for the camera plugin's failure for an enum value it does not handle.
package unnamed;

public final class MessageErrors {
    private MessageErrors() {
    }

    public static void reportUnhandled(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}

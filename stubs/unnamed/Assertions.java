// Stand-in for a bundled library's failure helpers.
package unnamed;

import java.util.NoSuchElementException;

public final class Assertions {
    private Assertions() {
    }

    public static void outOfRange() {
        throw new NoSuchElementException();
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

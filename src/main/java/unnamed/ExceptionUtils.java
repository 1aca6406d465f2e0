package unnamed;

import java.util.NoSuchElementException;

/** Throws for a search over an empty collection. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}

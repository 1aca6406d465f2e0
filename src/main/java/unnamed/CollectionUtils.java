/*
 * List helpers that throw NoSuchElementException on an empty list rather than an index error or
 * null.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/** First and last of lists. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }

    /**
     * The last element sits at size minus one, which the empty check keeps from being -1.
     */
    public static Object last(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(list.size() - 1);
    }
}

/*
 * Factory helpers for read-only and mutable lists, plus a thrower for index overflow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** listOf and friends. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object... items) {
        // No items give the shared empty list; otherwise a read-only view over the varargs array.
        return items.length == 0 ? EmptyListValue.INSTANCE : Collections.unmodifiableList(Arrays.asList(items));
    }

    public static List singletonListOf(Object item) {
        return Collections.singletonList(item);
    }

    /** An empty or one-element list becomes the shared read-only form; others stay as they are. */
    public static List optimizeReadOnlyList(List list) {
        // Lists of two or more are returned as the same object, neither copied nor wrapped.
        switch (list.size()) {
            case 0:
                return EmptyListValue.INSTANCE;
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static ArrayList arrayListOf(Object... items) {
        // Unlike listOf, the result is a mutable copy that can grow.
        return new ArrayList(Arrays.asList(items));
    }
}

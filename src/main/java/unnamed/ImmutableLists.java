/*
 * Each method copies its input into a new read-only collection, leaving the source as it was.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Read-only copies of collections. */
public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static Set toSet(Collection items) {
        // LinkedHashSet drops duplicates and keeps first-occurrence order, e.g. [b, a, b] becomes
        // [b, a].
        return Collections.unmodifiableSet(new LinkedHashSet(items));
    }

    public static List toList(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public static List sortedWith(Collection items, Comparator comparator) {
        ArrayList sorted = new ArrayList(items);
        // List.sort is stable, so elements the comparator calls equal keep their input order.
        sorted.sort(comparator);
        return Collections.unmodifiableList(sorted);
    }
}

package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/** Sizing and first/last of collections. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of an iterable when it knows it, else the default: the capacity for a copy. */
    public static int capacityOf(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static Object first(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(list.size() - 1);
    }
}

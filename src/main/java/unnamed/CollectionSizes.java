package unnamed;

import java.util.Collection;

/** The size of an iterable when it knows it, else a default (for sizing a new list). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}

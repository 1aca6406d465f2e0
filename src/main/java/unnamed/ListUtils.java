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
        return items.length == 0 ? EmptyListValue.INSTANCE : Collections.unmodifiableList(Arrays.asList(items));
    }

    public static List singletonListOf(Object item) {
        return Collections.singletonList(item);
    }

    public static ArrayList arrayListOf(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }
}

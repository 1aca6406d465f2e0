/*
 * Holds one shared comparator that is chosen once, when the class is initialized.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public abstract class ByteArrayComparators {
    public static final Comparator COMPARATOR;

    // Uses the nested UnsafeComparator when it can be loaded, otherwise the fallback.
    static {
        String className = ByteArrayComparators.class.getName().concat("$UnsafeComparator");
        Comparator comparator;
        try {
            Object[] enumConstants = Class.forName(className).getEnumConstants();
            Objects.requireNonNull(enumConstants);
            // The nested class is expected to be an enum, and its first constant becomes the
            // comparator.
            comparator = (Comparator) enumConstants[0];
        } catch (Throwable th) {
            // Any throwable picks the fallback, whether the class is missing, is not an enum (null
            // constants) or is an empty enum.
            comparator = FallbackComparator.INSTANCE;
        }
        COMPARATOR = comparator;
    }
}

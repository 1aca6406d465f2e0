// Stand-in for the push library's encoder field descriptors: built by wrapping and tagging, then registered.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Descriptors {
    public static final List REGISTERED = Collections.synchronizedList(new ArrayList());

    private Descriptors() {
    }

    /** The value under the given annotation type. */
    public static Object wrap(Class type, Object value) {
        return new KeyValue(type, value);
    }

    /** The descriptor with a field tag. */
    public static Object withTag(Object descriptor, int tag) {
        return new KeyValue(descriptor, tag);
    }

    public static void register(Object descriptor) {
        REGISTERED.add(descriptor);
    }
}

/*
 * Copies an array's non-null elements, in order, into a new mutable ArrayList; an all-null array
 * gives an empty one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** listOfNotNull. */
public final class Lists {
    private Lists() {
    }

    public static List of(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}

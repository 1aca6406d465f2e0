// Stand-in for a bundled library's ImmutableList: a read-only copy of a list.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public final class ImmutableList extends AbstractList {
    private final Object[] items;

    private ImmutableList(Object[] items) {
        this.items = items;
    }

    public static ImmutableList copyOf(Collection items) {
        return items instanceof ImmutableList ? (ImmutableList) items : new ImmutableList(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

// Stand-in for a bundled library's ImmutableList: a read-only copy of a list.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public final class SurfaceList extends AbstractList {
    private final Object[] items;

    private SurfaceList(Object[] items) {
        this.items = items;
    }

    public static SurfaceList copyOf(Collection items) {
        return items instanceof SurfaceList ? (SurfaceList) items : new SurfaceList(items.toArray());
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

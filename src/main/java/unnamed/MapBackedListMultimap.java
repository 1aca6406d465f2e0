/*
 * A multimap over a backing map; its map and key-set views are chosen by the backing map's type,
 * and its values view comes from a supplier.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBackedListMultimap extends MapBackedMultimap {

    public transient Supplier valuesSupplier;

    public MapBackedListMultimap(Map map) {
        super(map);
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // swapping the tests would hand out the sorted view instead of the navigable one.
        if (map instanceof NavigableMap) {
            return new NavigableAsMap(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedAsMap(this, (SortedMap) map);
        }
        return new AsMap(this, map, 0);
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        if (map instanceof NavigableMap) {
            return new NavigableKeySet(this, (NavigableMap) map);
        } else if (map instanceof SortedMap) {
            return new SortedKeySet(this, (SortedMap) map);
        } else {
            return new KeySet(this, map);
        }
    }

    @Override
    public final Collection createValues() {
        // valuesSupplier must be set before this runs, or the call throws NullPointerException;
        // its result must be a List, or the cast fails.
        return (List) this.valuesSupplier.get();
    }
}

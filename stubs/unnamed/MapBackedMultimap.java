// Stand-in for Guava's map-backed multimap base: each key maps to a collection of values.
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapBackedMultimap {
    public final Map map;

    public MapBackedMultimap(Map map) {
        this.map = map;
    }

    public abstract Map createAsMap();

    public abstract Set createKeySet();

    public abstract Collection createValues();
}

// Stand-in for Guava's multimap asMap view over a navigable map.
package unnamed;

import java.util.NavigableMap;

public class NavigableAsMap extends SortedAsMap {
    public NavigableAsMap(MapBackedMultimap owner, NavigableMap submap) {
        super(owner, submap);
    }
}

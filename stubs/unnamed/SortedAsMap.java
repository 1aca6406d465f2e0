// Stand-in for Guava's multimap asMap view over a sorted map.
package unnamed;

import java.util.SortedMap;

public class SortedAsMap extends AsMap {
    public SortedAsMap(MapBackedMultimap owner, SortedMap submap) {
        super(owner, submap, 0);
    }
}

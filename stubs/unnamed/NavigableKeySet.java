// Stand-in for Guava's multimap key set view over a navigable map.
package unnamed;

import java.util.NavigableMap;

public class NavigableKeySet extends SortedKeySet {
    public NavigableKeySet(MapBackedMultimap owner, NavigableMap map) {
        super(owner, map);
    }
}

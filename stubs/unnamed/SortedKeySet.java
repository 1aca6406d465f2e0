// Stand-in for Guava's multimap key set view over a sorted map.
package unnamed;

import java.util.SortedMap;

public class SortedKeySet extends KeySet {
    public SortedKeySet(MapBackedMultimap owner, SortedMap map) {
        super(owner, map);
    }
}

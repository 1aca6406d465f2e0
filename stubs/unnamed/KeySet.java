// Stand-in for Guava's multimap key set view, read through.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class KeySet extends AbstractSet {
    public final MapBackedMultimap owner;
    public final Map map;

    public KeySet(MapBackedMultimap owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // Unlike Guava, removing through this iterator throws here.
        return Collections.unmodifiableSet(map.keySet()).iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}

// Stand-in for Guava's multimap asMap view: each key with its collection of values, read through.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class AsMap extends AbstractMap {
    public final MapBackedMultimap owner;
    public final Map submap;
    public final int kind;

    public AsMap(MapBackedMultimap owner, Map submap, int kind) {
        this.owner = owner;
        this.submap = submap;
        this.kind = kind;
    }

    @Override
    public Set entrySet() {
        return Collections.unmodifiableMap(submap).entrySet();
    }
}

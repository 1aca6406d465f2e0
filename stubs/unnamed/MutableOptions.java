// Stand-in for the camera library's MutableOptionsBundle: use-case options by key.
package unnamed;

import java.util.LinkedHashMap;

public final class MutableOptions {
    public final LinkedHashMap values = new LinkedHashMap();

    public void insert(Object key, Object value) {
        values.put(key, value);
    }
}

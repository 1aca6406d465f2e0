// Stand-in for a bundled library's component registry: one component per class.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHub {
    private static ComponentHub instance;
    public final Map components = new ConcurrentHashMap();

    public static synchronized ComponentHub getInstance() {
        if (instance == null) {
            instance = new ComponentHub();
        }
        return instance;
    }

    public Object get(Class type) {
        return components.get(type);
    }
}

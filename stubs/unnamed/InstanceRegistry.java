// Stand-in for the pigeon InstanceManager: gives each registered object a stable identifier.
package unnamed;

import java.util.IdentityHashMap;

public class InstanceRegistry {
    private final IdentityHashMap ids = new IdentityHashMap();
    private long nextId;

    public synchronized boolean containsInstance(Object instance) {
        return ids.containsKey(instance);
    }

    public synchronized long addInstance(Object instance) {
        long id = nextId++;
        ids.put(instance, id);
        return id;
    }
}

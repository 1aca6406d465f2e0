package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class ServiceLocator {
    public static ServiceLocator instance;
    public final HashMap handlers = new HashMap();

    public ServiceLocator(Set<ServiceEntry> initializedServices) {
        for (ServiceEntry service : initializedServices) {
            service.getClass();
            // Every entry uses the key RegisteredComponent.class, so the map holds at most one
            // handler.
            handlers.put(RegisteredComponent.class, service.value);
        }
    }

    public ServiceLocator() {
    }
}

/*
 * Maps the runtime class of each service value to that value, built from a set of entries. A
 * static instance field is available for shared access.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class ServiceLocator {
    public static ServiceLocator instance;
    public final HashMap handlers = new HashMap();

    public ServiceLocator(Set<ServiceEntry> initializedServices) {
        for (ServiceEntry service : initializedServices) {
            // Fails fast on a null entry before its value is read.
            service.getClass();
            // Each handler is kept under its own class.
            handlers.put(service.value.getClass(), service.value);
        }
    }

    public ServiceLocator() {
    }
}

// Stand-in for a bundled library's scheduler: holds the tasks registered with it.
package unnamed;

import java.util.LinkedHashSet;

public class TaskScheduler {
    public final LinkedHashSet registered = new LinkedHashSet();

    public synchronized void register(RegisteredTask task) {
        registered.add(task);
    }

    public synchronized void unregister(RegisteredTask task) {
        registered.remove(task);
    }
}

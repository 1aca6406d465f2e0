// Stand-in for a bundled library's listener registry (unattributed).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ListenerRegistry {
    public final Object lock = new Object();
    public final Map listeners = new HashMap();

    public void notifyListener(RegisteredListener listener) {
        listener.run();
    }
}

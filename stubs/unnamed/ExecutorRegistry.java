// Stand-in for the camera library's observable: its listeners (with their executors) and current state.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ExecutorRegistry {
    public final Map listeners = new HashMap();
    public ListenerState currentState;
}

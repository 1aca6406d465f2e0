// Stand-in for the push-messaging transport's default scheduler: named backends and the executor that sends.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TransportScheduler {
    public static final Logger logger = Logger.getLogger("TransportScheduler");
    public final Map<String, RegisteredBackend> backendRegistry = new HashMap<>();
    public Executor executor;
}

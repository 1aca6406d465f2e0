// Stand-in for the push transport's upload scheduler: keeps each scheduled context with its attempt.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UploadScheduler {
    public final List scheduled = new ArrayList();

    public synchronized void schedule(TransportEvent context, int attempt, boolean force) {
        scheduled.add(new KeyValue(context, attempt));
    }
}

// Stand-in for the push transport's event store: the transport contexts that still have events.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LocalEventStore {
    public final List activeContexts = new ArrayList();

    /** Runs the query in one transaction; its one query here reads the active contexts. */
    public synchronized Object inTransaction(EncoderExecutor query) {
        return new ArrayList(activeContexts);
    }
}

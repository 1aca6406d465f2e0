// Stand-in for the camera library's list future: collects the values of its input futures into one result.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class CallbackState {
    public boolean propagateCancel;
    public AtomicInteger remaining;
    public ArrayList values;
    public Future outputFuture;
    public CompletableFutureHolder completer;

    /** Drops the collected values and cancels the combined result. */
    public void cancel(boolean mayInterruptIfRunning) {
        values = null;
        outputFuture.cancel(mayInterruptIfRunning);
    }
}

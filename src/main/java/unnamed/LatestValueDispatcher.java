package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {

    public static final Object UNSET_VALUE = new Object();

    public final AtomicReference source;
    public final Executor executor;
    public final ListenerKey callback;
    public final AtomicBoolean active = new AtomicBoolean(true);

    // Mutable state guarded by `this`
    public int latestVersion = -1;   // last requested version
    public Object lastValue = UNSET_VALUE; // last reported value
    public boolean scheduled = false;       // true while a task is queued/running

    public LatestValueDispatcher(AtomicReference source,
                                  Executor executor,
                                  ListenerKey callback) {
        this.source = source;
        this.executor = executor;
        this.callback = callback;
    }

    /** Schedules delivery if the given version is newer than the last requested one. */
    public void postVersion(int v) {
        synchronized (this) {
            if (!active.get())
                return;                          // ignore if detached
            if (v <= latestVersion)
                return;       // out-of-order / duplicate
            latestVersion = v;

            if (scheduled)
                return; // already queued or running
            scheduled = true;
        }

        try {
            executor.execute(this);
        } catch (Throwable t) {
            synchronized (this) {
                scheduled = false;                // failed to queue
            }
        }
    }

    @Override
    public void run() {
        Object val;
        int v;

        synchronized (this) {
            if (!active.get()) {
                scheduled = false;
                return;
            }
            // Snapshot newest value + version
            val = source.get();
            v = latestVersion;
        }

        while (true) {
            boolean changed = !Objects.equals(lastValue, val);
            if (changed) {

                lastValue = val;

                // Fire callback; if it throws, the slot is released so later versions still arrive
                try {
                    if (val instanceof ErrorWrapper) {
                        // Error path
                        Throwable th = ((ErrorWrapper) val).error;
                        callback.onError(th);
                    } else {
                        // Value path
                        callback.onValue(val);
                    }
                } catch (Throwable t) {
                    synchronized (this) {
                        scheduled = false;
                    }
                    throw t;
                }
            }

            synchronized (this) {
                if (
                        v == latestVersion // still latest
                                || !active.get() // detached meanwhile
                ) {
                    scheduled = false;          // release slot
                    return;
                }
                // Another update arrived; loop to handle it.
                val = source.get();
                v = latestVersion;
            }
        }
    }
}

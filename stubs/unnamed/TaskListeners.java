// Stand-in for Play services' task listener queue: each listener runs once, on its executor, after the task completes.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskListeners {
    private final ArrayList queue = new ArrayList();

    public synchronized void add(Executor executor, Runnable listener) {
        queue.add(new KeyValue(executor, listener));
    }

    /** Runs the queued listeners of the completed task. */
    public void flush(TaskState task) {
        ArrayList pending;
        synchronized (this) {
            pending = new ArrayList(queue);
            queue.clear();
        }
        for (Object item : pending) {
            KeyValue entry = (KeyValue) item;
            ((Executor) entry.first).execute((Runnable) entry.second);
        }
    }
}

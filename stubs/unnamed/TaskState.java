// Stand-in for Play services' Task implementation: completes once, with a result or an exception, then runs its listeners.
package unnamed;

import java.util.concurrent.Executor;

public class TaskState {
    public final Object lock = new Object();
    public boolean complete;
    public Exception exception;
    public Object result;
    public final TaskListeners listeners = new TaskListeners();

    public void setException(Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        listeners.flush(this);
    }

    public void setResult(Object result) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        listeners.flush(this);
    }

    /** False, changing nothing, when the task is already complete. */
    public boolean trySetResult(Object result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        listeners.flush(this);
        return true;
    }

    /** The listener runs on the executor once the task is complete (at once if it already is). */
    public void addListener(Executor executor, EncoderCallbacks listener) {
        listeners.add(executor, listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}

/*
 * Declares a task that exposes a pending result future and accepts executor-bound listeners and a
 * failure listener.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ListenableTask {
    PendingFuture getResultTask();

    void addListener(Executor executor, ListenerKey listenerKey);

    void setFailureListener(ListenerKey listenerKey);
}

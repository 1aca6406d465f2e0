// Stand-in for the camera library's provider future (ListenableFuture); the stand-in provider is ready at once.
package unnamed;

import java.util.concurrent.Executor;

public final class PendingTask {
    public final Object value;

    public PendingTask(Object value) {
        this.value = value;
    }

    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    public Object get() {
        return value;
    }
}

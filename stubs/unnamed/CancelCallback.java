// Stand-in for Play services' cancellation callback: a cancelled token fails the task it guards.
package unnamed;

import java.util.concurrent.CancellationException;

public class CancelCallback implements Runnable {
    public final TaskCompletionHolder holder;

    public CancelCallback(TaskCompletionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.trySetException(new CancellationException("Task was cancelled"));
    }
}

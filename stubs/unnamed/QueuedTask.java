// Stand-in for the media player's queued state update (kind 11): applies the value, then counts it done.
package unnamed;

public class QueuedTask implements Runnable {
    public final StateQueue queue;
    public final int kind;
    public final IntAction action;

    public QueuedTask(StateQueue queue, int kind, IntAction action) {
        this.queue = queue;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        queue.update(action.value);
        queue.pendingCount--;
    }
}

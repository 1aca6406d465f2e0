// Stand-in for the media player's background-thread state handler: queued updates to one int value.
package unnamed;

public class StateQueue {
    public Object handlerHolder;
    public int pendingCount;
    public Object currentValue;

    public void enqueue(QueuedTask task) {
        ((LooperHandlerHolder) handlerHolder).handler.post(task);
    }

    public void update(int value) {
        currentValue = value;
    }
}

// Stand-in for the camera library's observer notice (kind 22: send the current state).
package unnamed;

public class ExecutorTask implements Runnable {
    public final ListenerKey listener;
    public final int kind;
    public final ListenerState state;

    public ExecutorTask(ListenerKey listener, int kind, ListenerState state) {
        this.listener = listener;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        listener.onValue(state);
    }
}

// Stand-in for the media player's player message: delivered to its target, then marked processed.
package unnamed;

public class DeliveredMessage {
    public Target target;
    public int type;
    public Object payload;
    private boolean processed;
    private boolean delivered;

    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}

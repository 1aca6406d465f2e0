// Stand-in for Play services' task listener entry (R8-merged): a payload and the callback run when the task completes.
package unnamed;

public class EncoderCallbacks implements Runnable {
    public final Object payload;
    public final Object callback;

    public EncoderCallbacks(Object payload, Object callback) {
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((Runnable) callback).run();
    }
}

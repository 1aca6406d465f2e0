// Stand-in for the camera library's encoder callback notice (kind 1: the encoder stopped).
package unnamed;

public class ExecutorNotifier implements Runnable {
    public final CameraEventHolder callback;
    public final int kind;

    public ExecutorNotifier(CameraEventHolder callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onEncodeStop();
    }
}

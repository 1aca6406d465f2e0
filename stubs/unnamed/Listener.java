// Stand-in for the camera library's cancellation listener.
package unnamed;

public interface Listener {
    void onCancel(CancelSignal signal);
}

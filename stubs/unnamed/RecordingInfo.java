// Stand-in for the camera library's recording record: its id and the listener its events go to.
package unnamed;

public class RecordingInfo {
    public Object recordingId;
    public Function1 listener;

    /** Tells the listener of an event: 0 resumed, 1 paused. */
    public void onEvent(int kind) {
        if (listener != null) {
            listener.invoke(kind);
        }
    }
}

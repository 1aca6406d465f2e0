// Stand-in for the camera library's handle of one recording.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class RecordingHandle {
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public RecordingSession session;
    public Object recordingId;
}

// Stand-in for the camera library's pending video setup of a recorder (request, timebase, retries).
package unnamed;

import java.util.concurrent.Future;

public class RecordingSessionHolder {
    public RecordingSession recorder;
    public boolean cancelled;
    public int retryCount;
    public SurfaceRequestState videoSpec;
    public RecordingTarget surfaceSpec;
    public VideoSetupController controller;
    public Future future;
}

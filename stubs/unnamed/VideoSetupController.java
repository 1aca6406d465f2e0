// Stand-in for the camera library's video source setup: a future that completes when setup ends.
package unnamed;

import java.util.concurrent.Executor;

public class VideoSetupController {
    public final PendingFuture setupFuture = new PendingFuture();
    public Executor executor;

    public ReleaseFuture getSetupFuture() {
        return setupFuture;
    }
}

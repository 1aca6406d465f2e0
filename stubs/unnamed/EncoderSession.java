// Stand-in for the camera library's VideoEncoderSession (state 1 = not configured, stored as ordinal + 1): terminateNow() ends the session at once.
package unnamed;

import java.util.concurrent.Executor;

public class EncoderSession {
    public final EncoderExecutor encoderExecutor;
    public final ErrorHandler sequentialExecutor;
    public final Executor executor;
    public int state = 1;
    public SurfaceRequestState surfaceRequest;
    public CompletableFutureHolder releasedCompleter;
    public CompletableFutureHolder readyToReleaseCompleter;
    public CompleterFuture releasedFuture;
    public CompleterFuture readyToReleaseFuture;
    public boolean terminated;

    public EncoderSession(EncoderExecutor encoderExecutor, ErrorHandler sequentialExecutor, Executor executor) {
        this.encoderExecutor = encoderExecutor;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }

    /**
     * Only sets a flag and leaves state as it is, unlike the camera library, where this moves the
     * session to its released state.
     */
    public void terminateNow() {
        terminated = true;
    }
}

// Stand-in for the camera library's video encoder session (state 1 = not configured, stored as ordinal + 1).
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

    public EncoderSession(EncoderExecutor encoderExecutor, ErrorHandler sequentialExecutor, Executor executor) {
        this.encoderExecutor = encoderExecutor;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }
}

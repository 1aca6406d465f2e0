// Stand-in for the camera library's capture request with callbacks: the completers of its two futures.
package unnamed;

public class CaptureRequestTracker {
    public CompletableFutureHolder captureCompleter;
    public CompletableFutureHolder requestCompleter;
}

// Stand-in for the camera library's surface request: a surface is provided or declined once.
package unnamed;

import android.util.Range;
import android.util.Size;

public class SurfaceRequestState {
    public final CompletableFutureHolder surfaceCompleter = newCompleter();
    public final CompletableFutureHolder terminationCompleter = newCompleter();
    public SurfaceRequestArgs requestArgs;
    public Size resolution;
    public Range frameRate;

    private static CompletableFutureHolder newCompleter() {
        CompletableFutureHolder completer = new CompletableFutureHolder();
        completer.future = new CompleterFuture(completer);
        return completer;
    }

    public boolean willNotProvideSurface() {
        // Fails with IllegalStateException, where the camera library fails with its own
        // surface-unavailable exception.
        return surfaceCompleter.setException(new IllegalStateException("The surface will not be provided."));
    }
}

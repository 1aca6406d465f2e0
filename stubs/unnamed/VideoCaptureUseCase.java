// Stand-in for the camera library's Preview use case: the surface provider a bound camera draws into.
package unnamed;

import android.view.Surface;

public final class VideoCaptureUseCase {
    public final MutableOptions options;
    public SurfaceProvider surfaceProvider;
    /** The surface the bound camera draws into, while bound. */
    public Surface surface;

    public VideoCaptureUseCase(MutableOptions options) {
        this.options = options;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    /** Lets go of the provider and its surface; the use case is not used again. */
    public void release() {
        this.surfaceProvider = null;
        this.surface = null;
    }
}

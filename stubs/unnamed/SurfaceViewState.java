// Stand-in for the camera library's SurfaceView surface state: hands the view's surface to a surface request.
package unnamed;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

public class SurfaceViewState {
    public boolean skipNextRequest;
    public SurfaceRequestState surfaceRequest;
    public EventDispatchTask onSurfaceDone;
    public Size targetSize;
    public boolean surfaceProvided;
    public Owner owner;

    public static class Owner {
        public SurfaceView surfaceView;
    }

    /** Declines the pending request, if any; its surface is not used any more. */
    public void closeSurface() {
        if (surfaceRequest != null && !surfaceProvided) {
            surfaceRequest.willNotProvideSurface();
        }
        surfaceRequest = null;
        surfaceProvided = false;
    }

    /** Provides the view's surface once it is valid; false while the request must wait. */
    public boolean tryToComplete() {
        Surface surface = owner.surfaceView.getHolder().getSurface();
        if (surfaceProvided || surfaceRequest == null || surface == null || !surface.isValid()) {
            return false;
        }
        surfaceProvided = true;
        surfaceRequest.surfaceCompleter.set(surface);
        return true;
    }
}

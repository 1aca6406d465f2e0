// Stand-in for the camera library's DeferrableSurface: a surface released once it is closed.
package unnamed;

import android.view.Surface;

public class InputSurface {
    public Surface surface;

    public void close() {
        if (surface != null) {
            surface.release();
        }
    }
}

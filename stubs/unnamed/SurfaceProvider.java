// Stand-in for the camera library's Preview.SurfaceProvider: where a bound camera gets the surface it draws its preview into.
package unnamed;

import android.util.Size;
import android.view.Surface;

public interface SurfaceProvider {
    Surface provideSurface(Size size);

    void releaseSurface();
}

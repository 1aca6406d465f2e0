// Stand-in for the video-editing library's GL helper.
package unnamed;

import android.opengl.EGL14;

public class GlHelper {
    /** The EGL display of the current GL context. */
    public static Object currentContext() {
        return EGL14.eglGetCurrentDisplay();
    }
}

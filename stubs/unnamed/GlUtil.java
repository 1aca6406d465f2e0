// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): GL helpers.
package unnamed;

import android.opengl.GLES20;

/** GL helpers. */
public final class GlUtil {
    private GlUtil() {
    }

    /** The full-frame quad as four (x, y, z, w) vertices in a triangle strip. */
    public static float[] getNormalizedCoordinateBounds() {
        return new float[]{-1, -1, 0, 1, 1, -1, 0, 1, -1, 1, 0, 1, 1, 1, 0, 1};
    }

    public static void checkGlError() throws GlException {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) throw new GlException("glError 0x" + Integer.toHexString(error));
    }
}

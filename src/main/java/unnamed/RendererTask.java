/*
 * Swaps the renderer's overlay image on the GL thread. A bitmap is uploaded into the overlay
 * texture unless the renderer is released; null only clears hasOverlay. The frame is redrawn
 * either way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** GL thread: uploads the drawing layer as the renderer's overlay texture (null removes it). */
public final class RendererTask implements Runnable {
    public final FrameRenderer renderer;
    public final Bitmap bitmap;
    public final int kind;

    public RendererTask(FrameRenderer renderer, Bitmap bitmap, int kind) {
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FrameRenderer r = renderer;
        if (bitmap == null) {
            r.hasOverlay = false;
        } else if (!r.released) {
            // Storing the returned id lets later uploads reuse the texture instead of generating
            // another.
            r.overlayTexture = uploadTexture(r.overlayTexture, bitmap);
            r.hasOverlay = true;
        }
        if (bitmap != null) {
            // Recycled even when nothing was uploaded, so the caller hands the bitmap over and
            // must not use it again.
            bitmap.recycle();
        }
        r.drawFrame();
    }

    /** Uploads a premultiplied bitmap into a 2D texture, creating it when the id is 0. */
    public static int uploadTexture(int texture, Bitmap bitmap) {
        if (texture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // Bound here too because a reused texture skips the bind above.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Replaces the whole level-0 image, so a bitmap of a new size is fine.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }
}

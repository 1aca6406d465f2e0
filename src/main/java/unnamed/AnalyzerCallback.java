/*
 * Passes camera frames from the analyzer thread to the GL thread through the single pending
 * bitmap: analyze fills it and posts this object to the renderer's GL handler, and run uploads,
 * draws and clears it. The lock on this object guards pending; while pending is set, new frames
 * are closed unprocessed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/**
 * Camera frames for the recorded video: each RGBA frame is turned upright (and mirrored for the
 * front camera) and uploaded on the GL thread as the renderer's frame texture. A frame arriving
 * while the previous one is still being uploaded is dropped.
 */
public final class AnalyzerCallback implements FrameAnalyzer, Runnable {
    public final ScreenRecordService service;
    public final FrameRenderer renderer;
    public final boolean front;
    public Bitmap pending;

    public AnalyzerCallback(ScreenRecordService service, FrameRenderer renderer, boolean front) {
        this.service = service;
        this.renderer = renderer;
        this.front = front;
    }

    @Override
    public final void analyze(Image image, int rotationDegrees) {
        try {
            synchronized (this) {
                if (pending != null || renderer.released) {
                    return;
                }
            }
            Image.Plane plane = image.getPlanes()[0];
            // Row stride divided by pixel stride gives the padded row width in pixels (a 4352-byte
            // row of 4-byte pixels gives 1088), so the bitmap matches the buffer's size for the
            // copy; the crop below keeps only image.getWidth() columns.
            Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(plane.getBuffer());
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            if (front) {
                matrix.postScale(-1f, 1f);
            }
            Bitmap frame = Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            // createBitmap can return its source unchanged; recycling it then would free the frame
            // that is about to be posted.
            if (frame != padded) {
                padded.recycle();
            }
            synchronized (this) {
                pending = frame;
            }
            renderer.glHandler.post(this);
        } finally {
            // Closing in finally hands the image back to the camera for dropped frames and failed
            // copies too.
            image.close();
        }
    }

    /** GL thread. */
    @Override
    public final void run() {
        Bitmap frame;
        synchronized (this) {
            frame = pending;
        }
        FrameRenderer r = renderer;
        // When the renderer was released after the post, the upload is skipped, but the bitmap is
        // still recycled and pending cleared.
        if (!r.released) {
            r.frameTexture = RendererTask.uploadTexture(r.frameTexture, frame);
            r.frameWidth = frame.getWidth();
            r.frameHeight = frame.getHeight();
            r.drawFrame();
        }
        frame.recycle();
        // Clearing pending only after the upload and draw keeps analyze dropping frames until this
        // one is fully on screen.
        synchronized (this) {
            pending = null;
        }
    }
}

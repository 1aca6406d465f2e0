package unnamed;

import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

/**
 * The screenshot without a GL renderer: takes the first image the virtual display draws into the
 * reader, points the display back at the encoder and hands the picture on.
 */
public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final ScreenRecorder recorder;
    public final CaptureState done;
    public final VirtualDisplay display;
    public final Surface surface;
    public final Handler handler;
    public final SnapshotCallback callback;
    public final ImageReader reader;

    public ImageListener(ScreenRecorder recorder, CaptureState done, VirtualDisplay display, Surface surface, Handler handler, SnapshotCallback callback, ImageReader reader) {
        this.recorder = recorder;
        this.done = done;
        this.display = display;
        this.surface = surface;
        this.handler = handler;
        this.callback = callback;
        this.reader = reader;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        if (done.value) {
            return;
        }
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        done.value = true;
        // The timeout is no longer needed.
        handler.removeCallbacksAndMessages(null);
        Bitmap bitmap = null;
        try {
            Image.Plane plane = image.getPlanes()[0];
            // Rows may be padded: copy them whole, then crop to the recording size.
            Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), recorder.height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(plane.getBuffer());
            bitmap = Bitmap.createBitmap(padded, 0, 0, recorder.width, recorder.height);
            if (bitmap != padded) {
                padded.recycle();
            }
        } catch (Throwable ignored) {
        } finally {
            image.close();
        }
        display.setSurface(surface);
        reader.close();
        callback.complete(bitmap);
    }
}

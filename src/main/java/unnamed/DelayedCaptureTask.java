/*
 * Timeout half of a screenshot, sharing a CaptureState flag so the shot ends only once: if the
 * flag is already set, the shot has been handled and this task does nothing.
 */
package unnamed;

import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

/** The screenshot's timeout: without an image by now, the display goes back and the shot fails. */
public final class DelayedCaptureTask implements Runnable {
    public final CaptureState done;
    public final VirtualDisplay display;
    public final Surface surface;
    public final Handler handler;
    public final SnapshotCallback callback;
    public final ImageReader reader;
    public final int kind;

    public DelayedCaptureTask(CaptureState done, VirtualDisplay display, Surface surface, Handler handler, SnapshotCallback callback, ImageReader reader, int kind) {
        this.done = done;
        this.display = display;
        this.surface = surface;
        this.handler = handler;
        this.callback = callback;
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (done.value) {
            return;
        }
        // Set before tearing down, so any other holder of the same flag sees the shot as finished.
        done.value = true;
        // The display goes back to its earlier surface before the reader it drew into is closed;
        // the callback then gets null as the failure.
        display.setSurface(surface);
        reader.close();
        callback.complete(null);
    }
}

/*
 * Turns pinch steps into bubble resizes: each step scales the overlay's current camera size by the
 * detector's factor and hands it to TouchHandler.resize with the params, margin and views given at
 * construction.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Pinching the camera bubble resizes it. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final RecordingOverlay overlay;
    public final WindowManager.LayoutParams params;
    public final int margin;
    public final FrameLayout frame;
    public final FrameLayout container;

    public ScaleListener(RecordingOverlay overlay, WindowManager.LayoutParams params, int margin, FrameLayout frame, FrameLayout container) {
        this.overlay = overlay;
        this.params = params;
        this.margin = margin;
        this.frame = frame;
        this.container = container;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (overlay.fullscreen) {
            // Pinches are ignored while the preview is fullscreen.
            return false;
        }
        // Example: size 300 at factor 1.1 asks for 330; the cast truncates any fraction.
        TouchHandler.resize(overlay, (int) (overlay.cameraSize * detector.getScaleFactor()), params, margin, frame, container);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Fullscreen state is rechecked once, after the gesture's last resize.
        overlay.refreshFullscreen();
    }
}

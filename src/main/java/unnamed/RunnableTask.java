package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Kind 4 (main thread, after layout): reports the camera preview's screen rect. Kind 9 (GL
 * thread): asks the renderer for a snapshot of the next composed frame.
 */
public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public RunnableTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            View frame = (View) target;
            RecordingOverlay overlay = (RecordingOverlay) arg;
            int[] location = new int[2];
            frame.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + frame.getWidth(), location[1] + frame.getHeight());
            overlay.cameraPlacementListener.onCameraPlaced(rect, Boolean.valueOf(!overlay.fullscreen));
            return;
        }
        FrameRenderer renderer = (FrameRenderer) target;
        renderer.pendingCapture = (SnapshotCallback) arg;
        // Served at once when a frame exists, so a still screen still gives a shot.
        if (renderer.frameAvailable) {
            renderer.drawFrame();
        }
    }
}

/*
 * GestureTouchListener's GestureDetector feeds this handler, and each double tap calls
 * toggleFullscreen on the overlay.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A double tap on the camera bubble toggles fullscreen. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final RecordingOverlay overlay;

    public GestureListener(int kind, RecordingOverlay overlay) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming every down event lets the detector follow both taps of a double tap.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        overlay.toggleFullscreen();
        return true;
    }
}

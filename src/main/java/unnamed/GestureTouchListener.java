/*
 * Passes each touch on the camera bubble to the pinch detector, the gesture detector and, when
 * allowed, the drag listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** The camera bubble's touches: pinch, double tap, and a one-finger drag when not fullscreen. */
public final class GestureTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final RecordingOverlay overlay;
    public final DragListener dragListener;

    public GestureTouchListener(ScaleGestureDetector scaleDetector, GestureDetector gestureDetector, RecordingOverlay overlay, DragListener dragListener) {
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
        this.overlay = overlay;
        this.dragListener = dragListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // No drag in fullscreen, while a pinch runs, or with two or more fingers, so a pinch never
        // also moves the bubble.
        if (!overlay.fullscreen && !scaleDetector.isInProgress() && event.getPointerCount() <= 1) {
            dragListener.onTouch(v, event);
        }
        // Returning true for every event keeps the rest of each gesture coming to this listener.
        return true;
    }
}

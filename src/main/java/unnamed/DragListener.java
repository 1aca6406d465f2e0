/*
 * Turns raw touch events into window moves: ACTION_DOWN records the window origin and the raw
 * touch point in the shared holders, ACTION_MOVE offsets the layout params by the finger's travel
 * and updates the window, and ACTION_UP or ACTION_CANCEL runs onSettle after a drag or, for an
 * unmoved lift with clickOnTap, a click. The dragging flag links the three phases.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Moves an overlay window with the finger. A touch that never moved past the slop is a tap: with
 * clickOnTap the touched view gets a click, since this listener takes every touch of the window.
 */
public final class DragListener implements View.OnTouchListener {
    public final Holder startX;
    public final WindowManager.LayoutParams params;
    public final Holder startY;
    public final Ref touchX;
    public final Ref touchY;
    public final CaptureState dragging;
    public final boolean clickOnTap;
    public final RecordingOverlay overlay;
    public final ViewGroup target;
    public final Completion onSettle;

    public DragListener(Holder startX, WindowManager.LayoutParams params, Holder startY, Ref touchX, Ref touchY, CaptureState dragging, boolean clickOnTap, RecordingOverlay overlay, ViewGroup target, Completion onSettle) {
        this.startX = startX;
        this.params = params;
        this.startY = startY;
        this.touchX = touchX;
        this.touchY = touchY;
        this.dragging = dragging;
        this.clickOnTap = clickOnTap;
        this.overlay = overlay;
        this.target = target;
        this.onSettle = onSettle;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX.value = params.x;
                startY.value = params.y;
                // Raw coordinates are screen-based, so they stay steady while the window under the
                // finger moves; view coordinates would shift with every layout update.
                touchX.value = event.getRawX();
                touchY.value = event.getRawY();
                dragging.value = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchX.value;
                float dy = event.getRawY() - touchY.value;
                // Until a drag begins, travel under 8 dp is ignored; if dp(8) gives 24 px, dx 10,
                // dy 15 (about 18 px) stays a tap, while dx 20, dy 20 (about 28 px) starts the
                // drag.
                if (!dragging.value && Math.hypot(dx, dy) < overlay.dp(8)) {
                    return true;
                }
                dragging.value = true;
                // Offsets are taken from the down position, not the previous move, so rounding
                // each step to int does not add up.
                params.x = startX.value + (int) dx;
                params.y = startY.value + (int) dy;
                try {
                    // A failed layout update is ignored and the touch still counts as consumed.
                    overlay.windowManager.updateViewLayout(target, params);
                } catch (Throwable ignored) {
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read and cleared together, so the next gesture starts without a leftover drag.
                boolean moved = dragging.value;
                dragging.value = false;
                if (moved) {
                    if (onSettle != null) {
                        onSettle.run();
                    }
                } else if (clickOnTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            default:
                // Returning true for every action keeps the whole gesture with this listener.
                return true;
        }
    }
}

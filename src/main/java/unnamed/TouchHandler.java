/*
 * On press, records the bubble size and the raw touch point into mutable boxes passed in, so they
 * survive until later events. Each move then resizes from that recorded size by the drag distance
 * since the press, rather than step by step. Release or cancel asks the overlay to refresh its
 * fullscreen state. resize is static and takes its targets as arguments, so it can be called
 * without a touch.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** The camera bubble's resize handle: dragging it grows or shrinks the bubble. */
public final class TouchHandler implements View.OnTouchListener {
    public final Holder startSize;
    public final RecordingOverlay overlay;
    public final Ref startX;
    public final Ref startY;
    public final WindowManager.LayoutParams params;
    public final int margin;
    public final FrameLayout frame;
    public final FrameLayout container;

    public TouchHandler(Holder startSize, RecordingOverlay overlay, Ref startX, Ref startY, WindowManager.LayoutParams params, int margin, FrameLayout frame, FrameLayout container) {
        this.startSize = startSize;
        this.overlay = overlay;
        this.startX = startX;
        this.startY = startY;
        this.params = params;
        this.margin = margin;
        this.frame = frame;
        this.container = container;
    }

    /** Sets the preview side (kept between 80 dp and the screen's short side) and resizes the window. */
    public static void resize(RecordingOverlay o, int size, WindowManager.LayoutParams params, int margin, FrameLayout frame, FrameLayout container) {
        DisplayMetrics metrics = o.service.getResources().getDisplayMetrics();
        // On a 1080×2400 screen, a requested size of 1500 is cut to 1080, the short side.
        o.cameraSize = MathUtil.clamp(size, o.dp(80), Math.min(metrics.widthPixels, metrics.heightPixels));
        // The window is the preview plus the margin on each side; for example, size 400 with
        // margin 12 gives a 424 px square.
        params.width = params.height = o.cameraSize + 2 * margin;
        try {
            // A failing layout update is swallowed, so dragging continues without the window
            // change.
            o.windowManager.updateViewLayout(container, params);
        } catch (Throwable ignored) {
        }
        // Recomputes the frame's outline so that its clipping follows the new size.
        frame.invalidateOutline();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startSize.value = overlay.cameraSize;
                startX.value = event.getRawX();
                startY.value = event.getRawY();
                // Consuming the press is what makes this view receive the move, up and cancel
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!overlay.fullscreen) {
                    // Dragging right or down grows the bubble and the larger axis wins; for
                    // example, +40 px right and -10 px down grows it by 40. While fullscreen,
                    // moves change nothing.
                    float delta = Math.max(event.getRawX() - startX.value, event.getRawY() - startY.value);
                    resize(overlay, startSize.value + (int) delta, params, margin, frame, container);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overlay.refreshFullscreen();
                return true;
            default:
                return true;
        }
    }
}

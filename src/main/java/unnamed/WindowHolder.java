/*
 * Manages one full-screen, opaque overlay window. show adds the window only when none is up, but
 * it tells the listener the package on every call, including calls where the window already
 * existed. If adding the window fails, show returns without setting view or telling the listener,
 * so a later show tries again. hide clears the field before removing the window, so calling hide
 * again does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** The service's cover window: hides a private app from the recording while it is in front. */
public final class WindowHolder {
    public final ScreenRecordService service;
    public final WindowManager windowManager;
    /** The cover while shown, else null. */
    public View view;
    public OverlayListener listener;

    public WindowHolder(ScreenRecordService service) {
        this.service = service;
        // Fetched once from the service; adding a TYPE_APPLICATION_OVERLAY window requires the
        // permission to draw over other apps.
        this.windowManager = service.getSystemService(WindowManager.class);
    }

    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    /** Covers the screen (if not yet covered) for the private app in front. */
    public void show(String packageName) {
        if (view == null) {
            TextView cover = new TextView(service);
            cover.setBackgroundColor(Color.BLACK);
            cover.setTextColor(Color.WHITE);
            cover.setGravity(Gravity.CENTER);
            cover.setText(service.label("hidden", "Hidden from the recording"));
            // Opaque application overlay, neither focusable nor touchable.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.OPAQUE);
            try {
                windowManager.addView(cover, params);
            } catch (Throwable e) {
                return;
            }
            // Set only after a successful add, so a non-null view means the window is on screen.
            view = cover;
        }
        if (listener != null) {
            listener.onCovered(packageName);
        }
    }

    public void hide() {
        // The field is cleared before removal, so a removeView that throws still leaves the holder
        // in the hidden state.
        View cover = view;
        view = null;
        if (cover != null) {
            try {
                windowManager.removeView(cover);
            } catch (Throwable ignored) {
            }
        }
    }
}

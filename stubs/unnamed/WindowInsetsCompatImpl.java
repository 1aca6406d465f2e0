// Stand-in for androidx.core's WindowInsetsCompat implementation base: reads the platform insets.
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    public Insets stableInsets;

    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** Without gesture areas of their own, the gesture insets are the system window insets. */
    public Insets getSystemGestureInsets() {
        return Insets.toCompatInsets(platformInsets.getSystemWindowInsets());
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemGestureInsets();
    }

    public Insets getTappableElementInsets() {
        return getSystemGestureInsets();
    }

    public void setStableInsets(Insets stableInsets) {
        this.stableInsets = stableInsets;
    }
}

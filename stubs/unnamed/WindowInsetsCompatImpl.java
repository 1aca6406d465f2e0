// Stand-in for androidx.core's WindowInsetsCompat implementation base: reads the platform insets.
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    public Insets2 stableInsets;

    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** Without gesture areas of their own, the gesture insets are the system window insets. */
    public Insets2 getSystemGestureInsets() {
        return Insets2.toCompatInsets(platformInsets.getSystemWindowInsets());
    }

    public Insets2 getMandatorySystemGestureInsets() {
        return getSystemGestureInsets();
    }

    public Insets2 getTappableElementInsets() {
        return getSystemGestureInsets();
    }

    public void setStableInsets(Insets2 stableInsets) {
        this.stableInsets = stableInsets;
    }
}

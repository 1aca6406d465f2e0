/*
 * Exposes the gesture and tappable-element insets of a platform WindowInsets as compat Insets.
 * Each getter reads the platform object held by the superclass, converts the value on the first
 * call and keeps it for later calls. Stable insets passed to the setter are ignored.
 */
package unnamed;

import android.view.WindowInsets;

public class Api29WindowInsets extends WindowInsetsCompatImpl {
    /**
     * A null cache means the value has not been read yet; once set, each later call returns the
     * same converted object.
     */
    public Insets cachedSystemGestureInsets = null;
    public Insets cachedMandatorySystemGestureInsets = null;
    public Insets cachedTappableElementInsets = null;

    public Api29WindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (this.cachedMandatorySystemGestureInsets == null) {
            this.cachedMandatorySystemGestureInsets = Insets.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.cachedMandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (this.cachedSystemGestureInsets == null) {
            this.cachedSystemGestureInsets = Insets.toCompatInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.cachedSystemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (this.cachedTappableElementInsets == null) {
            this.cachedTappableElementInsets = Insets.toCompatInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.cachedTappableElementInsets;
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
    }
}

package unnamed;

import android.view.WindowInsets;

/**
 * Each getter converts the platform insets once and reuses the result. A null field means the
 * value has not been computed yet.
 */
public class Api29WindowInsets extends WindowInsetsCompatImpl {
    public Insets2 cachedSystemGestureInsets = null;
    public Insets2 cachedMandatorySystemGestureInsets = null;
    public Insets2 cachedTappableElementInsets = null;

    public Api29WindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (this.cachedMandatorySystemGestureInsets == null) {
            this.cachedMandatorySystemGestureInsets = Insets2.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.cachedMandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (this.cachedSystemGestureInsets == null) {
            this.cachedSystemGestureInsets = Insets2.toCompatInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.cachedSystemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (this.cachedTappableElementInsets == null) {
            this.cachedTappableElementInsets = Insets2.toCompatInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.cachedTappableElementInsets;
    }

    /**
     * Stable insets passed in here are ignored and not stored.
     */
    @Override
    public void setStableInsets(Insets2 stableInsets) {
    }
}

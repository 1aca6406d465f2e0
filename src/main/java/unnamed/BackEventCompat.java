/*
 * Copies the touch position, progress and swipe edge out of a platform back-gesture event into
 * plain final fields, reading each value through one shared helper instance, so later code can use
 * the snapshot without holding the platform event.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {

    public final float progress;

    public final float touchX;

    public final float touchY;

    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        BackEventHelper backEventHelper = BackEventHelper.INSTANCE;
        float touchX = backEventHelper.getTouchX(backEvent);
        float touchY = backEventHelper.getTouchY(backEvent);
        float progress = backEventHelper.getProgress(backEvent);
        int swipeEdge = backEventHelper.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}

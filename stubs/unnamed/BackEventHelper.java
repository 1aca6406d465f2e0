// Stand-in for androidx.activity's BackEventCompat API 34 helper: reads the platform back event.
package unnamed;

import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}

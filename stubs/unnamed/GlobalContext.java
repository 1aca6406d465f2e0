// Stand-in for a bundled library's process-wide holder of the main-thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class GlobalContext {
    private static GlobalContext instance;
    public final Object handler = new Handler(Looper.getMainLooper());

    public static synchronized GlobalContext getInstance() {
        if (instance == null) {
            instance = new GlobalContext();
        }
        return instance;
    }
}

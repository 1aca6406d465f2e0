package unnamed;

import android.content.Context;
import android.content.Intent;

/** Starts a service that promises to go to the foreground (callers check for API 26). */
public final class ForegroundStarter {
    private ForegroundStarter() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}

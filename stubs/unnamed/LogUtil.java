// Stand-in for the bundled libraries' logging helpers (their Logger wrappers): thin calls to android.util.Log.
package unnamed;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "LogUtil";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Records an unexpected error that the caller has already handled. */
    public static void report(Throwable error) {
        Log.e(TAG, "Unexpected error", error);
    }

    public static boolean isErrorLoggable() {
        return Log.isLoggable(TAG, Log.ERROR);
    }
}

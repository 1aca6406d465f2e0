/*
 * Reads the usage-stats app-op mode for a uid and package without throwing, through the API 29
 * call.
 */
package unnamed;

import android.app.AppOpsManager;

/** App-op checks of API 29+. */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static int checkUsageStatsOp(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
    }
}

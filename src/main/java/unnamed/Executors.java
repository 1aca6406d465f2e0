/*
 * Gives an executor for the main thread: from API 28 the context's main executor, below that a
 * Handler on the main looper whose post runs each task.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

/** Executor helpers. */
public final class Executors {
    private Executors() {
    }

    public static Executor mainThread(Context context) {
        return Build.VERSION.SDK_INT >= 28 ? context.getMainExecutor() : new Handler(context.getMainLooper())::post;
    }
}

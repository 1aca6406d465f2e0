// Stand-in for the camera library's ProcessCameraProvider.getInstance: the provider future.
package unnamed;

import android.content.Context;

public final class TaskSource {
    private TaskSource() {
    }

    public static PendingTask fetch(Context context) {
        if (SessionHolder.instance == null) {
            SessionHolder.instance = new SessionHolder();
        }
        return new PendingTask(SessionHolder.instance);
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** Whether a recording runs, and the one event stream to the UI. */
public final class RecordingState {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile StateListener eventSink;
    public static volatile boolean recording;
    public static Context appContext;

    private RecordingState() {
    }

    /** Hands the event to the UI on the main thread. */
    public static void publish(Map event) {
        mainHandler.post(new SwitchTask(22, event));
    }

    public static void setActive(boolean active) {
        recording = active;
    }
}

package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Kind 3, on the save thread: finishes the file, then has the service torn down on the main thread
 * (kind 4) and publishes the final event: the recording's info with type "saved", durationMs and
 * hiddenApps, or an error.
 */
public final class SaveRunnable implements Runnable {
    public final ScreenRecorder recorder;
    public final ScreenRecordService service;
    public final List hiddenApps;
    public final long elapsedMs;
    public final int kind;

    public SaveRunnable(ScreenRecorder recorder, ScreenRecordService service, List hiddenApps, long elapsedMs, int kind) {
        this.recorder = recorder;
        this.service = service;
        this.hiddenApps = hiddenApps;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            service.teardown();
            service.stopSelf();
            return;
        }
        Map event;
        try {
            if (recorder.stop()) {
                event = new LinkedHashMap(service.pendingItems);
                event.put("type", "saved");
                event.put("durationMs", elapsedMs);
                event.put("hiddenApps", hiddenApps);
            } else {
                event = error("empty recording");
            }
        } catch (Throwable e) {
            event = error(e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage());
        }
        // Both go to the main thread in this order, so the UI hears of the end after teardown.
        service.handler.post(new SaveRunnable(recorder, service, hiddenApps, elapsedMs, 4));
        RecordingState.publish(event);
    }

    public static Map error(String message) {
        return MapBuilder.mapOf(new KeyValue("type", "error"), new KeyValue("message", message));
    }
}

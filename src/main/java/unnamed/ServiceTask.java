package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.media.AudioManager;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/**
 * The service's watchers while a recording runs. Kind 0, every second: covers a private app in
 * front and pauses when a call starts. Kind 1, every 3 s: stops and saves when storage runs low.
 */
public final class ServiceTask implements Runnable {
    /** Below this much free space on the video's volume the recording is stopped. */
    public static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    public final ScreenRecordService service;
    public final int kind;

    public ServiceTask(ScreenRecordService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenRecordService s = service;
        ScreenRecorder rec = s.recorder;
        if (ScreenRecordService.instance != s || rec == null || s.stopRequested) return;
        if (kind == 1) {
            if (rec.outputFile.getUsableSpace() < MIN_FREE_BYTES) {
                s.showNotification(2, s.label("lowStorage", "Storage almost full"),
                        s.label("lowStorageText", "The recording was stopped and saved."));
                s.stopRecording();
                return;
            }
            s.handler.postDelayed(this, 3000L);
            return;
        }
        if (!s.privateApps.isEmpty()) {
            String front = foregroundPackage(s);
            WindowHolder window = (WindowHolder) s.overlayHolder.getValue();
            // No recent switch: the cover stays as it is.
            if (front != null) {
                if (s.privateApps.contains(front)) {
                    window.show(front);
                } else {
                    window.hide();
                }
            }
        }
        int mode = s.getSystemService(AudioManager.class).getMode();
        boolean inCall = mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
        // Only a call that starts pauses; resuming is left to the user.
        if (inCall && !s.callActive && !s.paused) {
            s.pausedForCall = true;
            s.pauseRecording();
        }
        s.callActive = inCall;
        s.handler.postDelayed(this, 1000L);
    }

    /** The app last moved to the front in the past 10 s (needs usage access), or null. */
    public static String foregroundPackage(ScreenRecordService s) {
        UsageStatsManager usage = s.getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        UsageEvents events = usage.queryEvents(now - 10000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.getPackageName();
            }
        }
        return front;
    }
}

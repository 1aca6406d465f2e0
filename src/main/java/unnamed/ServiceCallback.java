package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/**
 * The service's no-argument callbacks. Kind 1 makes the cover window, kind 2 gives the elapsed
 * milliseconds for the overlay's timer, kind 3 is the overlay's pause/resume button.
 */
public final class ServiceCallback implements Clock {
    public final ScreenRecordService service;
    public final int kind;

    public ServiceCallback(ScreenRecordService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ScreenRecordService s = service;
        switch (kind) {
            case 1:
                return new WindowHolder(s);
            case 2: {
                ScreenRecorder rec = s.recorder;
                return rec != null ? rec.elapsedMs() : 0L;
            }
            default:
                if (s.paused) {
                    s.resumeRecording();
                } else {
                    s.pauseRecording();
                }
                return UnitValue.INSTANCE;
        }
    }
}

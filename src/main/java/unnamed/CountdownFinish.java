package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** The end of the resume countdown: the recording goes on. */
public final class CountdownFinish implements Completion {
    public final ScreenRecordService service;
    public final int kind;
    public final ScreenRecorder recorder;

    public CountdownFinish(ScreenRecordService service, int kind, ScreenRecorder recorder) {
        this.service = service;
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public Object invoke() {
        // Cleared here, so the next resume can start its countdown.
        service.countdownActive = false;
        service.resumeRecorder(recorder);
        return UnitValue.INSTANCE;
    }
}

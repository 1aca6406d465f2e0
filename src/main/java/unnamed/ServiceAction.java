package unnamed;

import android.media.ToneGenerator;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/**
 * The service's one-argument callbacks. Kind 0 turns the camera bubble on or off; kinds 1 (start
 * countdown) and 2 (resume countdown) beep once per second left.
 */
public final class ServiceAction implements OverlaySettings {
    public final ScreenRecordService service;
    public final int kind;

    public ServiceAction(ScreenRecordService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ScreenRecordService s = service;
        if (kind == 0) {
            RecordingOverlay overlay = s.overlay;
            if (Boolean.TRUE.equals(value)) {
                if (overlay != null) s.setupOverlay(overlay);
            } else {
                s.hideCamera();
            }
            return UnitValue.INSTANCE;
        }
        try {
            ToneGenerator tone = (ToneGenerator) s.soundPlayer.toneGenerator;
            if (tone != null) {
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
            }
        } catch (Throwable ignored) {
        }
        return UnitValue.INSTANCE;
    }
}

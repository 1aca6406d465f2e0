package unnamed;

import android.media.projection.MediaProjection;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** Saves the recording (or cancels the countdown) when the system stops the projection. */
public final class ProjectionWatcher extends MediaProjection.Callback {
    public final ScreenRecordService service;

    public ProjectionWatcher(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public void onStop() {
        // teardown clears the field before it stops the projection, so its own stop ends here.
        if (service.mediaProjection != null) {
            service.stopRecording();
        }
    }
}

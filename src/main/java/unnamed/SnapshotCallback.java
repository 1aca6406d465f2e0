package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Receives a screenshot on the main thread: shows the control bar again, saves the picture as
 * PNG under the project's screenshots folder and tells the UI. Null means the capture failed.
 */
public final class SnapshotCallback {
    public final RecordingOverlay overlay;
    public final ScreenRecorder recorder;
    public final ScreenRecordService service;
    public final int kind;

    public SnapshotCallback(RecordingOverlay overlay, ScreenRecorder recorder, ScreenRecordService service, int kind) {
        this.overlay = overlay;
        this.recorder = recorder;
        this.service = service;
        this.kind = kind;
    }

    public final void complete(Bitmap bitmap) {
        if (overlay.controlBar != null) {
            overlay.controlBar.setVisibility(View.VISIBLE);
        }
        service.overlayHidden = false;
        if (bitmap == null) {
            return;
        }
        long elapsedMs = recorder.elapsedMs();
        // The video is <projectDir>/video/screen.mp4.
        File dir = new File(recorder.outputFile.getParentFile().getParentFile(), "screenshots");
        dir.mkdirs();
        File file = new File(dir, "shot_" + elapsedMs + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        } finally {
            bitmap.recycle();
        }
        RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "screenshot"), new KeyValue("path", file.getAbsolutePath()), new KeyValue("elapsedMs", Long.valueOf(elapsedMs))));
    }
}

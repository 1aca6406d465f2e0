// Stand-in for the camera library's AudioRecord-backed audio stream.
package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStreamState {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public AudioCallbackHolder callback;
    public ErrorHandler callbackExecutor;
    public AudioRecordCallback recordingCallback;
    public AudioRecord audioRecord;

    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }
}

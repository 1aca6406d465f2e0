// Stand-in for the camera library's recording-configuration callback of an audio stream.
package unnamed;

import android.media.AudioManager;

public class AudioRecordCallback extends AudioManager.AudioRecordingCallback {
    public final AudioStreamState stream;

    public AudioRecordCallback(AudioStreamState stream) {
        this.stream = stream;
    }
}

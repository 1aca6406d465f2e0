// Stand-in for the camera library's AudioRecord compatibility helper (API 29 recording callbacks).
package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.Executor;

public class AudioManagerHelper {
    public static void registerRecordingCallback(AudioRecord record, Executor executor, AudioRecordCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterRecordingCallback(AudioRecord record, AudioRecordCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}

/*
 * Fake recording hardware for Robolectric: the video and audio encoders copy each input buffer
 * straight to output, the microphone answers every read with the full requested size, and
 * RECORD_AUDIO is granted.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

/** The device parts a recording needs: encoders that pass their input through, a microphone giving silence in real time. */
public final class RecordingDevices {
    private RecordingDevices() {
    }

    public static void install(Application app) {
        // One shared codec config, with 4096 for both buffer sizes, used for both encoders.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", copy);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", copy);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // The 10 ms pause keeps audio capture near real time instead of spinning; the
                    // buffer is left as it is.
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }
}

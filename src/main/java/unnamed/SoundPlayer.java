package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** The service's tone generator for the start, pause and countdown tones. */
public final class SoundPlayer {
    /** A ToneGenerator, or null when none could be made. */
    public final Object toneGenerator;

    public SoundPlayer(int volume) {
        Object generator;
        try {
            generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, volume);
        } catch (Throwable e) {
            generator = null;
        }
        this.toneGenerator = generator;
    }
}

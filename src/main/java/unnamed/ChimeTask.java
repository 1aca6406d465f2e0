package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** Kind 2: plays a short acknowledgement tone on the music stream. */
public final class ChimeTask implements Runnable {
    public final int kind;

    public ChimeTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_ACK, 200);
            Thread.sleep(300);
            tone.release();
        } catch (Throwable ignored) {
            // A missing chime is not worth an error.
        }
    }
}

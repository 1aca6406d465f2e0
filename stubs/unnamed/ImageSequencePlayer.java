// Stand-in for the video-editing library's sequence player: plays its items one after another, looping.
package unnamed;

import android.graphics.Bitmap;

public class ImageSequencePlayer {
    public boolean released;
    public long currentDurationUs;
    public Decoder decoder;
    public boolean decoderStarted;
    public int currentIndex;
    public ItemList items;
    public int loopCount;
    public DecoderFactory decoderFactory;
    public Object decoderListener;
    public Bitmap lastBitmap;
    public Object error;

    public interface Decoder {
        void start();

        void release();
    }

    public void renderBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
    }

    /** Ends the current item. */
    public void finishCurrent() {
        decoderStarted = false;
    }

    public void onPlaybackError(Object error) {
        this.error = error;
    }
}

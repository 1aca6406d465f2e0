// Stand-in for the video-editing library's asset loader factory.
package unnamed;

import android.os.Looper;

public interface DecoderFactory {
    ImageSequencePlayer.Decoder create(MediaItemRef item, Looper looper, ImageSequencePlayer player, Object listener);
}

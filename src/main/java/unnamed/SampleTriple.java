/*
 * Keeps an encoded sample's track flag, data and buffer info together; unlike PendingSample it
 * carries no separate presentation time.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** A sample held until the muxer has started. */
public final class SampleTriple {
    public final boolean isVideo;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;

    public SampleTriple(boolean isVideo, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.isVideo = isVideo;
        this.buffer = buffer;
        this.info = info;
    }
}

package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** A copied encoder sample with the time it was queued at. */
public final class PendingSample {
    public final boolean isVideo;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;
    public final long presentationTimeUs;

    public PendingSample(boolean isVideo, ByteBuffer buffer, MediaCodec.BufferInfo info, long presentationTimeUs) {
        this.isVideo = isVideo;
        this.buffer = buffer;
        this.info = info;
        this.presentationTimeUs = presentationTimeUs;
    }
}

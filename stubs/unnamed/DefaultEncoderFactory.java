// Stand-in for the video-editing library: the encoder factory (and its builder).
package unnamed;

import android.content.Context;

/** Encoders with the requested video settings. */
public final class DefaultEncoderFactory {
    public final Context context;
    public VideoEncoderSettings requestedVideoEncoderSettings;

    public DefaultEncoderFactory(Context context) {
        this.context = context;
    }

    public DefaultEncoderFactory(DefaultEncoderFactory builder) {
        this.context = builder.context;
        this.requestedVideoEncoderSettings = builder.requestedVideoEncoderSettings;
    }
}

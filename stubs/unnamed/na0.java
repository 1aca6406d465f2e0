// Stand-in for the video-editing library (renamed class): the encoder factory (and its builder).
package unnamed;

import android.content.Context;

/** Encoders with the requested video settings v. */
public final class na0 {
    public final Context context;
    public z23 v;

    public na0(Context context) {
        this.context = context;
    }

    public na0(na0 builder) {
        this.context = builder.context;
        this.v = builder.v;
    }
}

// Stand-in for the video-editing library: the transformer builder.
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

/** Collects the output MIME types, encoder factory and listeners; build() builds on the current looper. */
public final class TransformerBuilder {
    public final Context context;
    public String audioMimeType;
    public String videoMimeType;
    public DefaultEncoderFactory encoderFactory;
    public final Listeners listeners = new Listeners();

    public TransformerBuilder(Context context) {
        this.context = context;
    }

    public Transformer build() {
        Looper looper = Looper.myLooper();
        return new Transformer(looper != null ? looper : Looper.getMainLooper(), new ArrayList(listeners.list));
    }

    public static final class Listeners {
        final ArrayList list = new ArrayList();

        public void add(Transformer.Listener listener) {
            list.add(listener);
        }
    }
}

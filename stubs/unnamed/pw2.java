// Stand-in for the video-editing library (renamed class): the transformer builder.
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

/** Collects the output MIME types, encoder factory and listeners; a() builds on the current looper. */
public final class pw2 {
    public final Context context;
    public String b;
    public String c;
    public na0 l;
    public final Listeners i = new Listeners();

    public pw2(Context context) {
        this.context = context;
    }

    public sw2 a() {
        Looper looper = Looper.myLooper();
        return new sw2(looper != null ? looper : Looper.getMainLooper(), new ArrayList(i.list));
    }

    public static final class Listeners {
        final ArrayList list = new ArrayList();

        public void a(sw2.Listener listener) {
            list.add(listener);
        }
    }
}

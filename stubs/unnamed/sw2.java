// Stand-in for the video-editing library (renamed class): the transformer. It copies the clipped samples without re-encoding (see xw2).
package unnamed;

import android.os.Looper;

import java.util.List;

/** Runs one export at a time (s while running) and tells its listeners on looper l how it ended. */
public final class sw2 {
    public final Looper l;
    public volatile xw2 s;
    public final ui0 y = new ui0();
    final List listeners;

    public interface Listener {
        void onCompleted(q10 composition);

        void onError(q10 composition, Exception error);
    }

    sw2(Looper looper, List listeners) {
        this.l = looper;
        this.listeners = listeners;
    }

    /** 2 with the percentage put in holder while an export runs, else 0 (not started). */
    public int d(co holder) {
        xw2 job = s;
        if (job == null) return 0;
        holder.t = job.percent;
        return 2;
    }

    /** Whether editing metrics are collected: never here. */
    public boolean b() {
        return false;
    }

    /** Stops the export watchdog: there is none here. */
    public void f() {
    }

    /** Starts exporting the composition to path on a worker thread. */
    public void g(q10 composition, String path) {
        xw2 job = new xw2(this, composition, path);
        s = job;
        job.start();
    }
}

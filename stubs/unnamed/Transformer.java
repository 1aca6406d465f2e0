// Stand-in for the video-editing library: the transformer. It copies the clipped samples without re-encoding (see TransformerInternal).
package unnamed;

import android.os.Looper;

import java.util.List;

/** Runs one export at a time (transformerInternal while running) and tells its listeners on its looper how it ended. */
public final class Transformer {
    public final Looper looper;
    public volatile TransformerInternal transformerInternal;
    public final EditingMetricsCollector editingMetricsCollector = new EditingMetricsCollector();
    final List listeners;

    public interface Listener {
        void onCompleted(Composition composition);

        void onError(Composition composition, Exception error);
    }

    Transformer(Looper looper, List listeners) {
        this.looper = looper;
        this.listeners = listeners;
    }

    /** 2 with the percentage put in holder while an export runs, else 0 (not started). */
    public int getProgress(ProgressHolder holder) {
        TransformerInternal job = transformerInternal;
        if (job == null) return 0;
        holder.progress = job.percent;
        return 2;
    }

    /** Whether editing metrics are collected: never here. */
    public boolean canCollectEditingMetrics() {
        return false;
    }

    /** Stops the export watchdog: there is none here. */
    public void stopExportWatchdog() {
    }

    /** Starts exporting the composition to path on a worker thread. */
    public void start(Composition composition, String path) {
        TransformerInternal job = new TransformerInternal(this, composition, path);
        transformerInternal = job;
        job.start();
    }
}

package unnamed;

import android.app.NotificationManager;

/**
 * Kind 11: polls the running export every 500 ms, sends {type: progress, progress} and updates
 * notification 4101. It stops once the exporter's transformer is cleared.
 */
public final class ProgressTask implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        VideoExporter ex = (VideoExporter) target;
        Transformer tf = ex.transformer;
        if (tf == null) return;
        // 2: a progress value is available.
        if (tf.getProgress(ex.progress) == 2) {
            int pct = ex.progress.progress;
            ex.callback.onResult(MapBuilder.mapOf(new KeyValue("type", "progress"), new KeyValue("progress", pct)));
            NotificationManager nm = ex.context.getSystemService(NotificationManager.class);
            nm.notify(4101, ExportNotifications.buildNotification(ex.context, pct));
        }
        ex.mainHandler.postDelayed(this, 500);
    }
}

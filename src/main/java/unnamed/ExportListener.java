package unnamed;

import java.io.File;

/**
 * The end of an export started by startExport: frees the one-export guard, stops polling, ends
 * the service and its notification (announcing the outcome when neither quiet nor watched) and
 * sends {type: done, path, sizeBytes} or {type: error, message}.
 */
public final class ExportListener implements Transformer.Listener {
    public final VideoExporter exporter;
    public final String outPath;
    public final boolean quiet;

    public ExportListener(VideoExporter exporter, String outPath, boolean quiet) {
        this.exporter = exporter;
        this.outPath = outPath;
        this.quiet = quiet;
    }

    @Override
    public void onCompleted(Composition composition) {
        exporter.transformer = null;
        exporter.mainHandler.removeCallbacks(exporter.progressTask);
        ExportNotifications.reset(exporter.context, outPath, true, !quiet && !exporter.running);
        exporter.callback.onResult(MapBuilder.mapOf(new KeyValue("type", "done"), new KeyValue("path", outPath),
                new KeyValue("sizeBytes", new File(outPath).length())));
    }

    @Override
    public void onError(Composition composition, Exception error) {
        exporter.transformer = null;
        exporter.mainHandler.removeCallbacks(exporter.progressTask);
        ExportNotifications.reset(exporter.context, null, false, !quiet && !exporter.running);
        String message = error.getMessage();
        exporter.callback.onResult(MapBuilder.mapOf(new KeyValue("type", "error"),
                new KeyValue("message", message != null ? message : error.getClass().getSimpleName())));
    }
}

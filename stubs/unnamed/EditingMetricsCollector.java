// Stand-in for the video-editing library: the editing-metrics collector. It collects nothing here.
package unnamed;

/** Told how an export ended: here, cancelled. */
public final class EditingMetricsCollector {
    public void onExportCancelled(int progress) {
    }
}

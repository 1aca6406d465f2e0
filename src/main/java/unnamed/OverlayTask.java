package unnamed;

/** Overlay timers: kind 0 updates the timer, kind 1 collapses the control bar (auto-hide). */
public final class OverlayTask implements Runnable {
    public final RecordingOverlay overlay;
    public final int kind;

    public OverlayTask(RecordingOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.overlay.updateTimer();
        } else {
            this.overlay.setCollapsed(true);
        }
    }
}

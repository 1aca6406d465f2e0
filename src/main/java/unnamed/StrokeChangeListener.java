package unnamed;

/** Hands the drawing view to the overlay's tool listener after each change of its strokes. */
public final class StrokeChangeListener implements Completion {
    public final RecordingOverlay overlay;
    public final int kind;
    public final DrawingView view;

    public StrokeChangeListener(RecordingOverlay overlay, int kind, DrawingView view) {
        this.overlay = overlay;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.overlay.toolListener.invoke(this.view);
        return UnitValue.INSTANCE;
    }
}

package unnamed;

/** The drawing toolbar's undo (kind 0) and clear (kind 1). */
public final class DrawingCommand implements Completion {
    public final ViewCaptureRequest view;
    public final int kind;

    public DrawingCommand(ViewCaptureRequest view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ViewCaptureRequest v = this.view;
        if (this.kind == 0) {
            v.undo();
        } else {
            v.strokes.clear();
            v.currentStroke = null;
        }
        v.invalidate();
        if (v.onClear != null) {
            v.onClear.run();
        }
        return UnitValue.INSTANCE;
    }
}

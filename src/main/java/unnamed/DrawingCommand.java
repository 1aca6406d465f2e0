/*
 * Undo or clear for a DrawingView, followed by a redraw and a call to onChanged, the same listener
 * a finished stroke calls.
 */
package unnamed;

/** The drawing toolbar's undo (kind 0) and clear (kind 1). */
public final class DrawingCommand implements Completion {
    public final DrawingView view;
    public final int kind;

    public DrawingCommand(DrawingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DrawingView v = this.view;
        if (this.kind == 0) {
            v.undo();
        } else {
            v.strokes.clear();
            v.currentStroke = null;
        }
        v.invalidate();
        if (v.onChanged != null) {
            v.onChanged.run();
        }
        return UnitValue.INSTANCE;
    }
}

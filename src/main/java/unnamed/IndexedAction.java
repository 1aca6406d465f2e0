package unnamed;

/** A click action that does nothing (the camera bubble's resize handle works by dragging). */
public final class IndexedAction implements Completion {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}

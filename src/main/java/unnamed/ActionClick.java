package unnamed;

/** A button action that runs an {@link Action}. */
public final class ActionClick implements Completion {
    public final int kind;
    public final Action action;

    public ActionClick(int kind, Action action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return UnitValue.INSTANCE;
    }
}

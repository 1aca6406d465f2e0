/*
 * Runs an Action from a Runnable slot, such as a handler post; the kind fixed at construction only
 * decides whether a null action is skipped or reaches perform.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Action action;

    /**
     * The constructor takes the action first and the kind second, the reverse of ActionClick's
     * order.
     */
    public ActionRunnable(Action action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Action target = this.action;
        // Only kinds 1 and 2 accept a null action; every other kind calls perform on it
        // unconditionally.
        switch (i) {
            case 0:
                target.perform();
                return;
            case 1:
                if (target != null) {
                    target.perform();
                    return;
                }
                return;
            case 2:
                if (target != null) {
                    target.perform();
                    return;
                }
                return;
            case 3:
                target.perform();
                return;
            default:
                target.perform();
                return;
        }
    }
}

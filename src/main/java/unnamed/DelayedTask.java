/*
 * A Runnable whose kind selects one of two actions on the owner's task. Kind 0 unregisters the
 * owner's current task from the owner's scheduler. Any other kind creates the task on first use
 * and registers it. Both actions share the owner's single task field.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    public final int kind;

    public final TaskOwner owner;

    public DelayedTask(TaskOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 creates nothing, so running it before any registering run does nothing.
            case 0:
                RegisteredTask task = (RegisteredTask) this.owner.task;
                if (task == null) {
                    return;
                }

                ((TaskScheduler) owner.scheduler).unregister(task);
                return;
            default:
                // Create the pending task lazily before registering it
                if (this.owner.task == null) {
                    this.owner.task = new RegisteredTask(2, this.owner);
                }

                ((TaskScheduler) owner.scheduler).register((RegisteredTask) this.owner.task);
                return;
        }
    }
}

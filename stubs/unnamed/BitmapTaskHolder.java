// Stand-in for a bundled library's bitmap request (unattributed): its consumer and a pending step.
package unnamed;

public class BitmapTaskHolder {
    public Object consumer;
    public Runnable pending;

    public void runPending() {
        Runnable task = pending;
        pending = null;
        if (task != null) {
            task.run();
        }
    }
}

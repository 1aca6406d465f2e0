/*
 * Sets the current thread's priority and then runs the wrapped task, leaving the new priority in
 * place afterwards.
 */
package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable delegate;

    public PriorityRunnable(int priority, Runnable delegate) {
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Lower values mean higher priority: 0 gets -16, and any other value gets -3.
        switch (priority) {
            case 0:
                Process.setThreadPriority(-16);
                this.delegate.run();
                break;
            default:
                Process.setThreadPriority(-3);
                this.delegate.run();
                break;
        }
    }
}

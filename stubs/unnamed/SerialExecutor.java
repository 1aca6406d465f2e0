// Stand-in for a bundled library's serial executor: tasks run one at a time; an urgent one goes first.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor delegate;
    private boolean running;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public void submit(Runnable task, boolean urgent) {
        synchronized (tasks) {
            if (urgent) {
                tasks.addFirst(task);
            } else {
                tasks.addLast(task);
            }
            if (running) {
                return;
            }
            running = true;
        }
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
                if (task == null) {
                    running = false;
                    return;
                }
            }
            task.run();
        }
    }
}

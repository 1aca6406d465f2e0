// Stand-in for a bundled library's task runner: a task handle with its executor, scheduler and request.
package unnamed;

import java.util.concurrent.Executor;

public class TaskRunner {
    public final TaskHandle handle;
    public final Executor executor;
    public final Scheduler scheduler;
    public final TaskRequest request;

    public TaskRunner(TaskHandle handle, Executor executor, Scheduler scheduler, TaskRequest request) {
        this.handle = handle;
        this.executor = executor;
        this.scheduler = scheduler;
        this.request = request;
    }
}

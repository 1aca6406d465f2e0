/*
 * Assembles a TaskRunner from a request: the hub's TaskComponent supplies the handle factory and
 * the executor provider, and the scheduler comes from the request's scheduler key.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class TaskBuilder {

    public static TaskRunner buildTask(TaskRequest request) {
        TaskComponent component = (TaskComponent) ComponentHub.getInstance().get(TaskComponent.class);
        TaskHandle handle = (TaskHandle) component.handleFactory.create(request);
        LazyExecutor executorProvider = component.executorProvider;
        Executor executor = (Executor) executorProvider.provider.get();
        Scheduler scheduler = SchedulerFactory.create(request.getSchedulerKey());
        return new TaskRunner(handle, executor, scheduler, request);
    }
}

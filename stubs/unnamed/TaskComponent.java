// Stand-in for a bundled library's task component: makes task handles and supplies their executor.
package unnamed;

public class TaskComponent {
    public TaskHandleFactory handleFactory;
    public LazyExecutor executorProvider;
}

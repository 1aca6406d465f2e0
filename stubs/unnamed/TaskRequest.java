// Stand-in for a bundled library's task request: the key of the scheduler it runs on.
package unnamed;

public class TaskRequest {
    public Object schedulerKey;

    public Object getSchedulerKey() {
        return schedulerKey;
    }
}

// Stand-in for a bundled library's owner of a delayed task and the scheduler it registers with.
package unnamed;

public class TaskOwner {
    public Object task;
    public Object scheduler;
}

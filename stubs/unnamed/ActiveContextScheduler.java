// Stand-in for the push transport's WorkInitializer: its event store and upload scheduler.
package unnamed;

public class ActiveContextScheduler {
    public Object store;
    public Object scheduler;
}

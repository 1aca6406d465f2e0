// Stand-in for the lifecycle library's process lifecycle owner: counts started and resumed activities.
package unnamed;

public class ProcessLifecycleTracker {
    public LifecycleRegistryImpl registry;
    public int resumedCount;
    public boolean pauseSent = true;
    public int startedCount;
    public boolean stopSent = true;
}

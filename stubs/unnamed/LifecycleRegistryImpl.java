// Stand-in for the lifecycle library's LifecycleRegistry (bundled, renamed): records each event it is handed.
package unnamed;

public class LifecycleRegistryImpl extends Lifecycle {
    public LifecycleEvent lastEvent;

    public void handleEvent(LifecycleEvent event) {
        this.lastEvent = event;
    }

    @Override
    public LifecycleEvent getLastEvent() {
        return lastEvent;
    }
}

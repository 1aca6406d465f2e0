// Stand-in for the lifecycle library's service lifecycle dispatcher (bundled, renamed): hands a service's events to its registry.
package unnamed;

public final class LifecycleDispatcher {
    public final LifecycleRegistryImpl registry = new LifecycleRegistryImpl();

    public LifecycleDispatcher(LifecycleOwner owner) {
    }

    public void dispatch(LifecycleEvent event) {
        registry.handleEvent(event);
    }
}

// Stand-in for the lifecycle library's Lifecycle (bundled, renamed): the last event its owner went through.
package unnamed;

public abstract class Lifecycle {
    public abstract LifecycleEvent getLastEvent();
}

// Stand-in for the lifecycle library's Lifecycle.Event (bundled, renamed).
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}

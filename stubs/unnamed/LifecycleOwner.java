// Stand-in for the lifecycle library's LifecycleOwner (bundled, renamed).
package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

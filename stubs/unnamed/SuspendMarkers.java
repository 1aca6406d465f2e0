// Stand-in for the Kotlin runtime's COROUTINE_SUSPENDED marker.
package unnamed;

public final class SuspendMarkers {
    public static final Object COROUTINE_SUSPENDED = new Object();

    private SuspendMarkers() {
    }
}

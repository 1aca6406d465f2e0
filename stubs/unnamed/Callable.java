// Stand-in for the push transport's WorkInitializer critical section: re-schedules the pending events.
package unnamed;

public interface Callable {
    Object releaseSessions();
}

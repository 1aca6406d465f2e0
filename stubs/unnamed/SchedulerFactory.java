// Stand-in for a bundled library's scheduler factory.
package unnamed;

public final class SchedulerFactory {
    private SchedulerFactory() {
    }

    public static Scheduler create(Object key) {
        return new Scheduler(key);
    }
}

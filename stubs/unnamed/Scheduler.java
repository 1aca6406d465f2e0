// Stand-in for a bundled library's scheduler, known by its key.
package unnamed;

public class Scheduler {
    public final Object key;

    public Scheduler(Object key) {
        this.key = key;
    }
}

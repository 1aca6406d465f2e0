// Stand-in for a bundled library's registered listener (unattributed): notifying it runs it.
package unnamed;

public interface RegisteredListener extends Runnable {
}

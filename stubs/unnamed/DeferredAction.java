// Stand-in for a bundled library's deferred action (unattributed).
package unnamed;

public interface DeferredAction {
    void execute();
}

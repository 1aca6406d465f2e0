// Stand-in for a bundled library's one-shot starter (unattributed).
package unnamed;

public class DeferredStarter {
    public boolean started;
    public boolean pending;
    public Runnable action;

    public void begin() {
        if (action != null) {
            action.run();
        }
    }
}

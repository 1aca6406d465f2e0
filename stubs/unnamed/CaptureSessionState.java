// Stand-in for a bundled library's capture session state (unattributed): a result cache that marks itself dirty.
package unnamed;

public class CaptureSessionState {
    public CameraControlState controller;
    public boolean dirty;
    public int version;

    /** Publishes pending cache changes. */
    public void update() {
        if (dirty) {
            dirty = false;
            version++;
        }
    }
}

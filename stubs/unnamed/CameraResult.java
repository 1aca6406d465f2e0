// Stand-in for the camera pipeline's open-camera result: the camera or the error it failed with.
package unnamed;

public class CameraResult {
    public final Object camera;
    public final CameraError error;
    public final int kind;

    public CameraResult(Object camera, CameraError error, int kind) {
        this.camera = camera;
        this.error = error;
        this.kind = kind;
    }
}

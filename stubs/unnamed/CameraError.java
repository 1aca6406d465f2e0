// Stand-in for the camera pipeline's camera error code.
package unnamed;

public class CameraError {
    public final int code;

    public CameraError(int code) {
        this.code = code;
    }
}

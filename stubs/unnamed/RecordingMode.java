// Stand-in for the camera library's CameraSelector: which lens to bind.
package unnamed;

public enum RecordingMode {
    FRONT,
    BACK
}

// Stand-in for the camera plugin's pigeon flash mode enum.
package unnamed;

public enum CameraXFlashMode {
    AUTO, OFF, ON
}

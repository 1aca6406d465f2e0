// Stand-in for the camera library's encoder callback.
package unnamed;

public interface CameraEventHolder {
    void onEncodeStop();

    void onEncodeError(EncoderError error);
}

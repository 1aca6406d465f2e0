// Stand-in for the camera library's image capture config keys.
package unnamed;

public final class CaptureConfigKeys {
    public static final String FLASH_MODE = "imageCapture.flashMode";
    public static final String JPEG_QUALITY = "imageCapture.jpegQuality";

    private CaptureConfigKeys() {
    }
}

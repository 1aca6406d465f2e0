// Stand-in for the camera library's ImageCapture use case: its options and flash mode.
package unnamed;

public class ImageCaptureUseCase {
    public final Object lock = new Object();
    public final MutableOptions options;
    public int flashMode;

    public ImageCaptureUseCase(MutableOptions options) {
        this.options = options;
        Object mode = options.values.get(CaptureConfigKeys.FLASH_MODE);
        // Off (2) unless the builder set a mode.
        this.flashMode = mode == null ? 2 : (Integer) mode;
    }

    /** Writes the current flash mode into the options later captures are taken with. */
    public void applyFlashMode() {
        options.insert(CaptureConfigKeys.FLASH_MODE, flashMode);
    }
}

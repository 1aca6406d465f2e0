// Stand-in for the camera library's supplier of video encoder settings.
package unnamed;

public abstract class EncoderSettingsSupplier {
    public abstract Object get();
}

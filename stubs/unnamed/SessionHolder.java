// Stand-in for the camera library's ProcessCameraProvider: the process's one camera device.
package unnamed;

public final class SessionHolder {
    public static SessionHolder instance;

    public final CameraDevice provider = new CameraDevice();

    public void bind(LifecycleOwner owner, RecordingMode lens, Object... useCases) {
        provider.bind(owner, lens, useCases);
    }
}

// Stand-in for the camera library's ImageCapture pipeline: its surface, processor and session builder.
package unnamed;

public class CaptureUseCase extends CameraUseCase {
    public Object attachedCamera;
    public InputSurface inputSurface;
    public CaptureProcessor processor;
    public Object currentConfig;
    public StreamSettings attachedStreamSettings;
    public SessionConfigBuilder sessionBuilder;

    public Object getAttachedCamera() {
        return attachedCamera;
    }

    public void clearSession() {
        sessionBuilder = null;
    }

    /**
     * Only wraps the arguments, and creates no capture surface or image reader.
     */
    public SessionConfigBuilder createSessionConfigBuilder(CaptureUseCaseConfig config, StreamSettings streamSettings) {
        return new SessionConfigBuilder(config, streamSettings);
    }
}

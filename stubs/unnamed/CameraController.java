// Stand-in for the media player (misnamed): its renderers and analytics collector.
package unnamed;

public class CameraController {
    public CaptureNode[] captureNodes;
    public CameraSettings settings;
}

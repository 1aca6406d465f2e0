// Stand-in for the camera library's ImageCaptureConfig.
package unnamed;

public class CaptureUseCaseConfig {
}

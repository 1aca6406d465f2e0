// Stand-in for the media player's renderer holder (misnamed): the renderer's configuration.
package unnamed;

public class CaptureNode {
    public Config config;

    public static class Config {
        public int cameraId;
    }
}

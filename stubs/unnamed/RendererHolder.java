// Stand-in for the media player's renderer holder: the renderer's configuration.
package unnamed;

public class RendererHolder {
    public Config config;

    public static class Config {
        public int cameraId;
    }
}

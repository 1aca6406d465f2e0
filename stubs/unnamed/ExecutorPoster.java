// Stand-in for the camera library's encoder stop lambda: the encoder whose callback is told.
package unnamed;

public class ExecutorPoster {
    public VideoEncoderPipeline pipeline;
}

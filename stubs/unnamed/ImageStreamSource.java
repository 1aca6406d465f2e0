// Stand-in for the camera pipeline's image stream: where acquired images go.
package unnamed;

public class ImageStreamSource {
    public ImageConsumer imageConsumer;
}

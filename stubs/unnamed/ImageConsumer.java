// Stand-in for the camera pipeline's image consumer.
package unnamed;

public interface ImageConsumer {
    void onImage(Image2 image);
}

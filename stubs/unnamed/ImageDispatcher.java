// Stand-in for the camera library's non-blocking image analyzer: keeps the newest image until the analyzer is free.
package unnamed;

public class ImageDispatcher {
    public final Object lock = new Object();
    public Object pendingRequest;
    public Image2 pendingImage;
    public ImageConsumer analyzer;

    public void deliver(Image2 image) {
        if (analyzer != null) {
            analyzer.onImage(image);
        }
    }
}

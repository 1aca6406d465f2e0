// Stand-in for the camera library's non-blocking image analyzer: keeps the newest image until the analyzer is free.
package unnamed;

import android.media.Image;

public class ImageDispatcher {
    public final Object lock = new Object();
    public Object pendingRequest;
    public Image pendingImage;
    public ImageConsumer analyzer;

    public void deliver(Image image) {
        if (analyzer != null) {
            analyzer.onImage(image);
        }
    }
}

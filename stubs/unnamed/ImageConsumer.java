// Stand-in for the camera pipeline's image consumer.
package unnamed;

import android.media.Image;

public interface ImageConsumer {
    void onImage(Image image);
}

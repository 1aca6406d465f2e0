// Stand-in for the camera pipeline's image reader wrapper: hands out the newest image it holds.
package unnamed;

import java.util.ArrayDeque;

public class ImageReader2 {
    public final ArrayDeque images = new ArrayDeque();

    /** The newest queued image; older ones are dropped. Null when none is queued. */
    public synchronized Image2 acquireLatestImage() {
        Image2 latest = null;
        while (!images.isEmpty()) {
            latest = (Image2) images.poll();
        }
        return latest;
    }
}

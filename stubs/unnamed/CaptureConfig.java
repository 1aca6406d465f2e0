// Stand-in for the camera library's capture request bookkeeping: the pending requests, dropped on reset.
package unnamed;

import java.util.ArrayList;

public class CaptureConfig {
    public final ArrayList pending = new ArrayList();

    public void reset() {
        pending.clear();
    }
}

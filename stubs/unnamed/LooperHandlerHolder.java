// Stand-in for the media player's handler wrapper.
package unnamed;

import android.os.Handler;

public class LooperHandlerHolder {
    public Handler handler;
}

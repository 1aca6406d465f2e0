// Stand-in for the media player (misnamed): its current timeline, audio session dispatcher and context.
package unnamed;

import android.content.Context;

public class CameraInfoHolder implements CameraPipeline {
    public Object info;
    public SessionDispatcher sessionDispatcher;
    public Context context;

    public Object getInfo() {
        return info;
    }
}

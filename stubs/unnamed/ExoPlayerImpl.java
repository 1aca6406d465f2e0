// Stand-in for the media player: its current timeline, audio session dispatcher and context.
package unnamed;

import android.content.Context;

public class ExoPlayerImpl implements Player {
    public Object info;
    public SessionDispatcher sessionDispatcher;
    public Context context;

    public Object getInfo() {
        return info;
    }
}

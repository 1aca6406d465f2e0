/*
 * Creates a player renderer from context, looper, options and listener.
 */
package unnamed;

import android.os.Looper;

public interface PlayerFactory {
        PlayerRenderer createRenderer(PlayerContext playerId, Looper callback, PlayerOptions options, PlayerListener listener);
    }

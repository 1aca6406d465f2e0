// Stand-in for the emoji library's default configuration loader: the context it looks up fonts with.
package unnamed;

import android.content.Context;

public class EmojiLoaderConfig {
    public Context context;
}

// Stand-in for the media player's shared release executor and the count of tracks that use it.
package unnamed;

import java.util.concurrent.ExecutorService;

public class AudioPlayerRegistry {
    public static final Object lock = new Object();
    public static int count;
    public static ExecutorService executor;
}

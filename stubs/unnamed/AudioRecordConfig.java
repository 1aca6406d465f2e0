// Stand-in for the camera library's audio source settings: its state and the registered recording callback.
package unnamed;

import java.util.concurrent.Executor;

public class AudioRecordConfig {
    public int state = 1;
    public Executor callbackExecutor;
    public CallbackRunnable callback;
}

// Stand-in for the emoji library's background load callback: passes the result on and stops the load executor.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public class EmojiLoadTask implements LoadCallback {
    public final EmojiCompatCallback callback;
    public final ThreadPoolExecutor executor;

    public EmojiLoadTask(EmojiCompatCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepository repository) {
        try {
            callback.onLoaded(repository);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}

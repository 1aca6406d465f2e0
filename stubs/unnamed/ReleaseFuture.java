// Stand-in for the camera library's listenable future type.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ReleaseFuture extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}

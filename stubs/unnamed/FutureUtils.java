// Stand-in for the camera library's future helpers.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class FutureUtils {
    /** Once future is done, tells callback on executor whether it succeeded. */
    public static void addCallback(ReleaseFuture future, FutureResultCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A view of future that a cancel does not reach. */
    public static ReleaseFuture nonCancellable(CompleterFuture future) {
        PendingFuture view = new PendingFuture();
        addCallback(future, new FutureResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                view.setException(error);
            }
        }, Runnable::run);
        return view;
    }
}

// Stand-in for the camera library's sequential executor: runs its tasks one at a time, in order.
package unnamed;

import java.util.concurrent.Executor;

public class ErrorHandler extends SerialExecutor implements Executor {
    public ErrorHandler(Executor delegate) {
        super(delegate);
    }

    @Override
    public void execute(Runnable task) {
        submit(task, false);
    }
}
